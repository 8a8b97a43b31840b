/*
 * Follows the chain of screens the app starts by itself, building each one from the intent the
 * previous screen started. It stops when a screen starts nothing within 100 looper rounds. The
 * last screen's decor view is then drawn into a bitmap and saved as a PNG.
 */
package yao.kou.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as Android would, by the manifest's launcher intent, with the config-server
 * stand-in serving stubs/config-server.json (or the server that -Dapi.baseUrl names). Prints each
 * activity it reaches and saves the last screen to target/screen.png. Not a test: run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        // The local server starts only when no base URL is given, because TestUtil.server() would
        // overwrite api.baseUrl.
        if (System.getProperty("api.baseUrl") == null) {
            TestUtil.server();
        }
    }

    @Test
    public void start() throws Exception {
        // Registers an external storage directory, so code that asks for external storage finds
        // one.
        ShadowEnvironment.addExternalDir("sdcard");
        Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
        Activity current = null;
        while (intent != null) {
            // The intent's component names the activity class, and loading that class by name lets
            // any screen in the chain be built.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("reached " + screen.getSimpleName());
            Activity shown = current;
            // Each round idles the main looper for 100 ms, so a screen gets up to 10 s of looper
            // time to start the next one. The peek does not consume the intent.
            for (int i = 0; i < 100 && shadowOf(shown).peekNextStartedActivity() == null; i++) {
                TestUtil.await(() -> true);
            }
            // If nothing was started this is null, which ends the loop with current as the last
            // screen.
            intent = shadowOf(shown).getNextStartedActivity();
        }
        View window = current.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. FileOutputStream fails if the target
        // directory does not exist.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
