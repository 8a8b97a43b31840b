/*
 * Robolectric tests that drive the tools tab of MainActivity. A tool button is clicked, the
 * picker's result is faked with MediaModel paths, and the intent MainActivity then starts is
 * either checked or opened. Opened screens save through their top-bar button. The single file in
 * the works folder is decoded and deleted, so each save starts from an empty folder.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import yao.kou.tu.activty.MosaicActivity;
import yao.kou.tu.activty.PictureEditorActivity;
import yao.kou.tu.activty.SettingActivity;
import yao.kou.tu.activty.TzActivity;
import yao.kou.tu.ad.AdConfig;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    /**
     * The cache directory holds the generated input pictures.
     */
    private final File dir = RuntimeEnvironment.getApplication().getCacheDir();

    private Intent tool(int id, String... paths) {
        // Ads are turned off and external storage is registered before MainActivity is built, so
        // its setup already sees both.
        AdConfig.adDisable = true;
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_tools).performClick();
        // Once tab_tools is clicked, the tools tab is expected to be the second fragment.
        main.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        if (paths.length > 0) {
            ArrayList<MediaModel> picked = new ArrayList<>();
            for (String path : paths) picked.add(new MediaModel(path));
            // Answers the pending start-for-result, the picker, with RESULT_OK and the picked
            // MediaModels, as the picker screen would.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                    PickerMediaParameter.RESULT_OK,
                    new Intent().putExtra(PickerMediaParameter.PICKER_MEDIA_DATA, picked));
        }
        // Returns the activity started after the pick, or null if the tool started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private Bitmap save(Activity activity) throws Exception {
        activity.findViewById(R.id.topbar_right_btn).performClick();
        // Expects exactly one work. Deleting it keeps a second save in the same test, as in
        // splicingJoinsInOrder, at one file.
        File[] works = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, works.length);
        byte[] png = Files.readAllBytes(works[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        works[0].delete();
        return saved;
    }

    private Bitmap splice(int id) throws Exception {
        Intent intent = tool(id, TestUtil.picture(new File(dir, "a.png"), 40, 20, Color.RED),
                TestUtil.picture(new File(dir, "b.png"), 30, 60, Color.BLUE));
        return save(open(intent));
    }

    @Test
    public void mosaicBlocksTheDraggedPart() throws Exception {
        int[] px = new int[400 * 400];
        // Builds a gradient in which index i is row i / 400 and column i % 400, red is x / 2 and
        // green is y / 2. For example, pixel (200, 200) is rgb(100, 100, 0) and (202, 202) is
        // rgb(101, 101, 0).
        for (int i = 0; i < px.length; i++) px[i] = Color.rgb(i % 400 / 2, i / 400 / 2, 0);
        File file = new File(dir, "g.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(px, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MosaicActivity mosaic = (MosaicActivity) open(tool(R.id.masaike, file.getPath()));
        View picture = mosaic.findViewById(R.id.picture);
        // A single ACTION_DOWN at the view's centre is expected to pixelate around picture pixel
        // (200, 200).
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                picture.getWidth() / 2f, picture.getHeight() / 2f, 0));
        Bitmap saved = save(mosaic);
        // These two pixels differ in the source, so equal values mean they fell into one mosaic
        // block. Pixel (0, 0), far from the touch, must keep its original colour.
        assertEquals(saved.getPixel(200, 200), saved.getPixel(202, 202));
        assertEquals(px[0], saved.getPixel(0, 0));
    }

    @Test
    public void splicingJoinsInOrder() throws Exception {
        // 40x20 red and 30x60 blue joined side by side: blue scaled to height 20 is 10 wide, so
        // the result is 50x20 and x = 45 lies in the blue part.
        Bitmap joined = splice(R.id.hengxiang);
        assertEquals(50, joined.getWidth());
        assertEquals(20, joined.getHeight());
        assertEquals(Color.BLUE, joined.getPixel(45, 10));
        // Joined top to bottom: red scaled to width 30 is 15 high, so the result is 30 x (15 + 60)
        // = 75 and y = 5 lies in the red part.
        joined = splice(R.id.zongxiang);
        assertEquals(30, joined.getWidth());
        assertEquals(75, joined.getHeight());
        assertEquals(Color.RED, joined.getPixel(15, 5));
    }

    @Test
    public void filterAndStickerOpenTheirScreensWithThePick() {
        // /x/a.png need not exist, because the started intent is only checked, never opened.
        Intent filter = tool(R.id.lvjing, "/x/a.png");
        assertEquals(PictureEditorActivity.class.getName(), filter.getComponent().getClassName());
        // lvjing opens the editor with type 1, the same type that filterInvertsColours uses.
        assertEquals(1, filter.getIntExtra("type", 0));
        Intent sticker = tool(R.id.tiezhi, "/x/b.png");
        assertEquals(TzActivity.class.getName(), sticker.getComponent().getClassName());
        assertEquals("/x/b.png", sticker.getStringExtra("picturePath"));
    }

    @Test
    public void wodeOpensSettings() {
        // wode starts its screen directly, with no picker step, so no paths are passed.
        assertEquals(SettingActivity.class.getName(), tool(R.id.wode).getComponent().getClassName());
    }
}
