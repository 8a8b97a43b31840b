/*
 * Shared test helpers: one local config server per JVM whose data object tests can edit, a wait
 * that pumps the main looper, and a writer for solid-colour input PNGs.
 */
package yao.kou.tu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.JsonObject;

import configserver.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers for the Robolectric tests. */
public class TestUtil {
    /**
     * These are static, so the server and its data live for the whole JVM and are shared by every
     * test class. The server is never stopped here.
     */
    private static ConfigServer server;
    private static JsonObject data;

    /**
     * Starts the config-server stand-in once, on stubs/config-server.json, and points the app's
     * api.baseUrl setting at it; call it from @BeforeClass, before the app starts. The returned
     * data may be edited by a test; restore() puts the file's data back.
     */
    public static JsonObject server() throws Exception {
        if (server == null) {
            data = ConfigServer.readData("stubs/config-server.json");
            // Port 0 lets the OS choose a free port, and baseUrl() reports the port chosen.
            server = new ConfigServer(data, 0);
            System.setProperty("api.baseUrl", server.baseUrl());
        }
        return data;
    }

    /**
     * Replaces each top-level entry with a fresh copy from the file, so top-level keys that a test
     * added and the file lacks stay. server() must have run first, or data is null.
     */
    public static void restore() throws Exception {
        JsonObject fresh = ConfigServer.readData("stubs/config-server.json");
        for (String key : fresh.keySet()) {
            data.add(key, fresh.get(key));
        }
    }

    /** Runs the main looper (at least once, letting background threads work) until done holds, or fails. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idleFor advances the looper clock by 100 ms and runs whatever became due, and the
            // sleep gives background threads real time. The worst case is 200 rounds, which is 20
            // s of looper time and about 4 s of sleep before fail().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail();
    }

    /** Writes a w x h PNG filled with one colour, and returns its path. */
    public static String picture(File file, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
