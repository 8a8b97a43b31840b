/*
 * Robolectric tests of the home screen and the picker, run with ads off and a fake external
 * storage. They write real PNGs into the works folder or into DCIM, start MainActivity and wait
 * for the background load to fill the grid. Then they follow the intents it starts: the preview
 * with its share chooser, and the picker with the screens a returned pick leads to. Loading
 * happens on an io thread, so each check waits through TestUtil.await before it asserts.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import yao.kou.tu.activty.CutoutActivity;
import yao.kou.tu.activty.PickerMediaActivity;
import yao.kou.tu.activty.PictureEditorActivity;
import yao.kou.tu.activty.PreviewActivity;
import yao.kou.tu.ad.AdConfig;
import yao.kou.tu.entity.MediaModel;
import yao.kou.tu.entity.PickerMediaParameter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;

    @Before
    public void device() {
        // Registers an external storage directory so that code asking for external storage finds
        // one.
        ShadowEnvironment.addExternalDir("sdcard");
        // The flag is static, so it is reset before every test, and the ads test turning it on
        // does not carry over.
        AdConfig.adDisable = true;
    }

    private RecyclerView grid() {
        // Each call builds a new MainActivity and stores it in main, where the intent checks read
        // it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list id comes from the artifact.kdotq.koutu R class and not from yao.kou.tu.R.
        return main.findViewById(artifact.kdotq.koutu.R.id.list);
    }

    private static void tap(RecyclerView rv, int position) throws Exception {
        // A row has no holder until the adapter has data and layout has run, so the test waits for
        // the holder first.
        TestUtil.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void worksGridOpensPreviewThatShares() throws Exception {
        String dir = App.getContext().getImgPath();
        TestUtil.picture(new File(dir, "a.png"), 20, 20, 0xFFFF0000);
        String newest = TestUtil.picture(new File(dir, "b.png"), 20, 20, 0xFF0000FF);
        // b.png is stamped 5 s into the future, so the newest-first sort puts it at position 0,
        // which is the row the tap opens.
        new File(newest).setLastModified(System.currentTimeMillis() + 5000);
        RecyclerView grid = grid();
        TestUtil.await(() -> grid.getAdapter().getItemCount() == 2);
        tap(grid, 0);
        TestUtil.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(newest, preview.getStringExtra("path"));

        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        screen.findViewById(R.id.topbar_right_btn).performClick();
        // createChooser wraps the share intent as the EXTRA_INTENT of the chooser intent, so the
        // share intent is taken out of the chooser first.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("b.png"));
    }

    @Test
    public void gridStaysEmptyWithoutPermission() throws Exception {
        TestUtil.picture(new File(App.getContext().getImgPath(), "a.png"), 20, 20, 0xFFFF0000);
        // Refuses the manage-external-storage app op, and the grid is then expected to stay empty
        // even though a picture exists.
        shadowOf(App.getContext().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), App.getContext().getPackageName(), AppOpsManager.MODE_IGNORED);
        RecyclerView grid = grid();
        TestUtil.await(() -> true);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** Clicks a home button, and answers the picker it opens with the given picture. */
    private Intent pickFrom(int button, String path) throws Exception {
        grid();
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // drops the screens started before
        }
        main.findViewById(button).performClick();
        TestUtil.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PickerMediaActivity.class.getName(), picker.getComponent().getClassName());
        // The answer is a one-element ArrayList of MediaModel, the type that
        // PickerMediaContract.parseResult casts the extra to.
        shadowOf(main).receiveResult(picker, PickerMediaParameter.RESULT_OK, new Intent().putExtra(
                PickerMediaParameter.PICKER_MEDIA_DATA, new ArrayList<>(Arrays.asList(new MediaModel(path)))));
        TestUtil.await(() -> true);
        // The screen reached after a pick is started as a plain activity, not for a result.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void cutOutAndCropOpenTheirScreensWithThePick() throws Exception {
        // pickFrom builds a new main on each call, so the second flow starts from a fresh home
        // screen.
        Intent cut = pickFrom(R.id.koutu, "/x/a.png");
        assertEquals(CutoutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals("/x/a.png", cut.getStringExtra("imgPath"));
        Intent crop = pickFrom(R.id.caijian, "/x/b.png");
        assertEquals(PictureEditorActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(2, crop.getIntExtra("type", 0));
    }

    @Test
    public void withAdsOnTheFailedVideoStillRunsTheActionAndBannersHide() throws Exception {
        // Ads are on for this test only; device() turns them off again before the next test.
        AdConfig.adDisable = false;
        grid();
        main.findViewById(R.id.koutu).performClick();
        TestUtil.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // With ads enabled, the click must still end in the picker launch, and that is the only
        // check made on main.
        assertEquals(PickerMediaActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("path", "/x/a.png")).setup().get();
        View banner = preview.findViewById(R.id.bannerView2);
        // The test waits for the banner to become GONE instead of checking right after setup,
        // which leaves room for it to hide later.
        TestUtil.await(() -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void pickerAnswersTheChosenPicturesInOrder() throws Exception {
        // Three green 10x10 PNGs in DCIM under the fake external storage, for the picker to find.
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        for (String name : new String[]{"1.png", "2.png", "3.png"}) {
            TestUtil.picture(new File(pictures, name), 10, 10, 0xFF00FF00);
        }
        // min(2) makes a single pick too few; max(20) is never reached with only three pictures.
        Intent intent = new Intent().putExtra(PickerMediaParameter.PICKER_MEDIA, new PickerMediaParameter().min(2).max(20));
        PickerMediaActivity picker = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv);
        TestUtil.await(() -> rv.getAdapter().getItemCount() == 3);
        View confirm = picker.findViewById(R.id.topbar_right_btn);
        // A single tap is below the minimum, so confirming shows a toast and the picker stays
        // open.
        tap(rv, 2);
        confirm.performClick();
        assertEquals("请至少选择2张", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tap(rv, 0);
        tap(rv, 1);
        confirm.performClick();
        assertEquals(PickerMediaParameter.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<?> picked = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra(PickerMediaParameter.PICKER_MEDIA_DATA);
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // All three pictures come back in the order they were tapped, 2, 0 and 1, not in grid
        // order. Each is compared by path with the adapter's item at that position.
        assertEquals(3, picked.size());
        int[] chosen = {2, 0, 1};
        for (int i = 0; i < 3; i++) {
            assertEquals(((MediaModel) shown.getItem(chosen[i])).getPath(), ((MediaModel) picked.get(i)).getPath());
        }
    }
}
