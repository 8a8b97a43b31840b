/*
 * Robolectric tests of the cutout screen. Each test writes a 100x100 red PNG, opens the screen on
 * it and picks a tool from the tool strip. It then drives the crop view with synthetic touches and
 * checks the saved file, the undo and redo icons, the toasts and whether the screen finishes.
 * saved() reads back the same file the screen was opened on, so comparing its bytes before and
 * after a confirm shows whether anything was written.
 */
package yao.kou.tu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import yao.kou.tu.activty.CutoutActivity;

@RunWith(RobolectricTestRunner.class)
public class CutoutActivityTest {
    private File file;
    private CutoutActivity activity;
    private View crop;

    /** Opens a 100x100 red picture and picks the strip's tool at pos. */
    private void open(boolean grant, int pos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the write permission stays denied, and deniedWritesNothing depends on
        // that.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        file = new File(app.getCacheDir(), "cut.png");
        String path = TestUtil.picture(file, 100, 100, Color.RED);
        activity = Robolectric.buildActivity(CutoutActivity.class, new Intent().putExtra("imgPath", path)).setup().get();
        // Runs the work queued on the main looper so the screen has settled before the tool strip
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        crop = activity.findViewById(R.id.mask_view);
        ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Touches the picture at (x, y) in its own pixels. */
    private void touch(int action, float x, float y) {
        // This mirrors CropView's fit: the 100-pixel picture is scaled by the view's shorter side
        // and centred. For a 400x300 view, s = 3, so picture point (10, 10) lands at view point
        // (80, 30).
        float s = Math.min(crop.getWidth(), crop.getHeight()) / 100f;
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                (crop.getWidth() - 100 * s) / 2 + x * s, (crop.getHeight() - 100 * s) / 2 + y * s, 0));
    }

    private void triangle() {
        for (float[] p : new float[][]{{10, 10}, {90, 10}, {10, 90}}) {
            // Every corner is its own down and up, so each one becomes a separate edit.
            touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(MotionEvent.ACTION_UP, p[0], p[1]);
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Bitmap saved() {
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void pointToolSavesTriangle() throws Exception {
        open(true, 0);
        triangle();
        click(R.id.topbar_right_btn1);
        // The triangle (10,10), (90,10), (10,90) covers (30,30). It does not cover (80,80), which
        // lies past the hypotenuse x + y = 100, so that pixel is transparent, 0.
        assertEquals(Color.RED, saved().getPixel(30, 30));
        assertEquals(0, saved().getPixel(80, 80));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shapeFollowsDrag() throws Exception {
        // Position 4 is a shape tool. The drag moves the shape 20 pixels right of centre, so the
        // pixel at its new centre (70, 50) is kept.
        open(true, 4);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 70, 50);
        touch(MotionEvent.ACTION_UP, 70, 50);
        click(R.id.topbar_right_btn1);
        assertEquals(Color.RED, saved().getPixel(70, 50));
        assertEquals(0, saved().getPixel(30, 50));
        // (88, 28) falls inside the shape's box, which reaches at most from x 45 to 95 and y 25 to
        // 75. It is still about 28.4 from the centre, so it is cleared only if the shape leaves
        // its corners transparent.
        assertEquals(0, saved().getPixel(88, 28));
    }

    @Test
    public void undoRedoPoint() throws Exception {
        open(true, 0);
        triangle();
        assertEquals(R.mipmap.chexiao1, icon(R.id.iv_pre));
        assertEquals(R.mipmap.chongzuo2, icon(R.id.iv_pro));
        // One undo leaves two taps, below the three the point tool needs. Confirming therefore
        // only shows a toast, until redo brings back the third tap and the save goes through.
        click(R.id.iv_pre);
        assertEquals(R.mipmap.chongzuo1, icon(R.id.iv_pro));
        click(R.id.topbar_right_btn1);
        assertEquals("请先设置区域！", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_pro);
        assertEquals(R.mipmap.chongzuo2, icon(R.id.iv_pro));
        click(R.id.topbar_right_btn1);
        assertEquals(0, saved().getPixel(80, 80));
    }

    @Test
    public void cancelDropsTool() throws Exception {
        open(true, 0);
        Button left = activity.findViewById(R.id.topbar_right_btn);
        assertEquals("取消", left.getText().toString());
        // With a tool active, the left button shows the cancel text. Pressing it drops the tool
        // and switches the label back, and the screen stays open.
        left.performClick();
        assertEquals("返回", left.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noRegionWritesNothing() throws Exception {
        // Tool 1 is chosen but nothing is drawn, so confirming must show a toast and leave every
        // byte of the file as it was.
        open(true, 1);
        byte[] before = Files.readAllBytes(file.toPath());
        click(R.id.topbar_right_btn1);
        assertEquals("请先设置区域！", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedWritesNothing() throws Exception {
        // Without the storage grant, even a complete triangle writes nothing and the screen stays
        // open.
        open(false, 0);
        byte[] before = Files.readAllBytes(file.toPath());
        triangle();
        click(R.id.topbar_right_btn1);
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPathCloses() {
        // Started with no imgPath extra, the screen finishes right away.
        assertTrue(Robolectric.buildActivity(CutoutActivity.class).setup().get().isFinishing());
    }
}
