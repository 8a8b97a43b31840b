/*
 * Robolectric tests of the launch screen's config request, run against a local HTTP server.
 * TestUtil.server starts the server once, and the tests edit its JSON data. Each test launches
 * LauncherActivity the way the home screen would and waits for it to finish. It then checks the
 * next screen and the static AdConfig values the launch left behind. TestUtil.restore and
 * resetting adDisable after each test stop that shared state from carrying over. With the data
 * unedited, ads end up disabled.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

import yao.kou.tu.activty.LauncherActivity;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The data the server answers with: edits made here are served to the next launch.
     */
    private static JsonObject data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = TestUtil.server();
    }

    @After
    public void reset() throws Exception {
        TestUtil.restore();
        AdConfig.adDisable = false;
    }

    private JsonObject config() {
        // The config entry keyed by the package name artifact.kdotq.koutu.
        return data.getAsJsonObject("configs").getAsJsonObject("artifact.kdotq.koutu");
    }

    /** Starts as the launcher would, and returns the screen it goes on to. */
    private Intent launch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The test waits until the launcher finishes, then reads which screen it started.
        TestUtil.await(launcher::isFinishing);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void adsOffGoesStraightToMain() throws Exception {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void adsOnInitsSdkAndSplashFailureGoesToMain() throws Exception {
        // closeAd 0 turns ads on. The ad SDK gets initialised, and the flow still reaches
        // MainActivity when the splash fails.
        config().addProperty("closeAd", 0);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdConfig.adDisable);
        assertTrue(TTAdSdk.isInitSuccess());
    }

    @Test
    public void configValuesComeFromTheData() throws Exception {
        launch();
        assertEquals("5001121", AdConfig.getAdAppId());
        assertEquals("887654321", AdConfig.getSplashCodeId());
        assertEquals("946123456", AdConfig.getVideoCodeId());
        assertEquals("946123457", AdConfig.getDialogCodeId());
        assertEquals("946123458", AdConfig.getBannerCodeId());
        assertEquals("946123459", AdConfig.getFeedCodeId());
        assertEquals(0, AdConfig.vacation);
        // AdDelay is expected to be 5 × 60 × 1000 = 300000 ms, which is five minutes.
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);
    }

    @Test
    public void storedAppIdAsksForItsOwnConfig() throws Exception {
        // The stored app id becomes the config key. The copy under 5001121 has meizu 2 and the
        // package entry has meizu 1, so vacation 2 shows that the stored id's entry was the one
        // fetched.
        AdConfig.setAdAppId("5001121");
        AdConfig.setSplashCodeId("887654321");
        config().getAsJsonObject("obj").addProperty("meizu", "2");
        data.getAsJsonObject("configs").add("5001121", config().deepCopy());
        config().getAsJsonObject("obj").addProperty("meizu", "1");
        launch();
        assertEquals(2, AdConfig.vacation);
    }

    @Test
    public void serverDownTriesThreeTimesThenGoesToMain() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            calls.incrementAndGet();
            // A 503 with length −1 sends no body, so every request fails.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        // Sends the app's requests to this failing server for the rest of the test.
        RxHttp.setBaseUrl("http://127.0.0.1:" + down.getAddress().getPort() + "/m/");
        try {
            Intent next = launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Exactly three requests arrive before the launcher gives up and goes on to
            // MainActivity.
            assertEquals(3, calls.get());
        } finally {
            // The server is stopped in finally so its port is freed even when an assertion fails.
            down.stop(0);
        }
    }
}
