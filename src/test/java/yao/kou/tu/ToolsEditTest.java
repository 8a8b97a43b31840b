/*
 * Robolectric tests of the picture editor and the sticker screen. Each test writes a solid-colour
 * PNG to the cache directory and opens the screen on it with a path extra and an int type. It then
 * clicks one option, saves, and decodes the newest file in the app's works folder.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import yao.kou.tu.activty.PictureEditorActivity;
import yao.kou.tu.activty.TzActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolsEditTest {

    /**
     * The path key differs per screen (PictureEditorActivity reads "path", TzActivity reads
     * "picturePath"), and editType always goes in "type".
     */
    private Activity open(Class<? extends Activity> type, String key, int w, int h, int color, int editType) throws Exception {
        String path = TestUtil.picture(new File(App.getContext().getCacheDir(), "in.png"), w, h, color);
        Intent intent = new Intent(App.getContext(), type).putExtra(key, path).putExtra("type", editType);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks option i, then 保存; returns the picture it added to the works folder. */
    private Bitmap chooseAndSave(Activity activity, int i) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.options)).getChildAt(i).performClick();
        // Lets the work posted by the option click finish before saving.
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File(App.getContext().getImgPath());
        // The count before saving lets the test check that exactly one file was added. list()
        // gives null when the folder is missing, so the folder must already exist.
        int before = dir.list().length;
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
        File[] files = dir.listFiles();
        assertEquals(before + 1, files.length);
        // The newest work is taken to be the last file in path order.
        Arrays.sort(files);
        try (FileInputStream in = new FileInputStream(files[files.length - 1])) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void filterInvertsColours() throws Exception {
        Bitmap saved = chooseAndSave(open(PictureEditorActivity.class, "path", 40, 30, 0xFF3366CC, 1), 3);
        // Option 3 with type 1 is expected to invert the picture: each channel c becomes 255 - c,
        // so 0x33, 0x66, 0xCC turn into 0xCC, 0x99, 0x33.
        assertEquals(0xFFCC9933, saved.getPixel(20, 15));
    }

    @Test
    public void cropKeepsSquareAtFullResolution() throws Exception {
        // Type 2, option 0 is expected to give a square of side min(300, 200) = 200 cut from the
        // full-size picture.
        Bitmap saved = chooseAndSave(open(PictureEditorActivity.class, "path", 300, 200, 0xFF3366CC, 2), 0);
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void stickerIsDrawnOnPicture() throws Exception {
        Bitmap saved = chooseAndSave(open(TzActivity.class, "picturePath", 200, 200, 0xFF2196F3, 0), 0);
        assertEquals(200, saved.getWidth());
        // The sticker colour is expected at the centre and the background blue at the corner, so
        // only the middle is covered.
        assertEquals(0xFFE53935, saved.getPixel(100, 100));
        assertEquals(0xFF2196F3, saved.getPixel(5, 5));
    }
}
