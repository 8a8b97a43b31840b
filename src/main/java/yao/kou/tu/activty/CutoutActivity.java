/*
 * Hosts a cutout screen. It reads an image path from the launching Intent, shows the decoded
 * bitmap in a CropView, and lets the user pick a crop tool from a horizontal list, where the list
 * position chooses the tool. Undo, redo, the left top-bar button and any action inside the
 * CropView all end by calling resetStatus, so icons and labels follow the view's state. Saving
 * first asks for storage permission. Once the view reports a region it can complete, saving hands
 * the view a File for the input path and closes the screen.
 */
package yao.kou.tu.activty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.adapter.ImageCropAdapter;
import yao.kou.tu.view.CropView;

public class CutoutActivity extends AdActivity {

    @BindView(artifact.kdotq.koutu.R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cutout;
    }

    /**
     * Starts this screen with the path under the "imgPath" extra, which init reads back; a missing
     * or empty path makes the screen close at once.
     */
    public static void cutImg(Activity context, String imgPath) {
        Intent intent = new Intent(context, CutoutActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    private Button rightBtn, leftBtn;

    /**
     * Path from the launching Intent, kept so saveImg can build the File it passes to the crop
     * view.
     */
    private String cutImgPath;

    private CropView cropView;

    ImageView preView, proView;
    RecyclerView mRv;

    /**
     * Large shape images indexed like the adapter's icon lists; addResView reads only positions 2
     * and up.
     */
    List<Integer> mData;

    ImageCropAdapter mAdapter;

    @Override
    protected void init() {

        // An absent or empty extra finishes the screen before any view is set up, so cropView
        // stays null in that case.
        String imgPath = getIntent().getStringExtra("imgPath");
        if (TextUtils.isEmpty(imgPath)) {
            finish();
            return;
        }
        cutImgPath = imgPath;

        topBar.setTitle("抠图");

        leftBtn  = topBar.addLeftTextButton("返回", R.id.topbar_right_btn);
        rightBtn  = topBar.addRightTextButton("保存", R.id.topbar_right_btn1);

        // While a crop tool is active, the left button cancels it instead of closing the screen
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canBack true means no tool is active; otherwise the active tool is cleared, the
                // icons refreshed and the adapter's selected position reset.
                if (cropView.canBack()) {
                    finish();
                } else {
                    cropView.clearTool();
                    resetStatus();
                    mAdapter.clearPosition();
                }
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImg();
            }
        });

        preView = findViewById(R.id.iv_pre);
        proView = findViewById(R.id.iv_pro);
        mRv = findViewById(R.id.rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);

        // mData keeps the large shape images, while the adapter gets the normal and selected icon
        // lists; all three hold 27 entries in matching order.
        mData = getCropListBig();
        mAdapter = new ImageCropAdapter(this, getCropList(), getCropListSel()) {
            @Override
            public void onItemClick(int pos) {
                // The adapter's own click handling runs first, then addResView starts the tool for
                // the tapped position.
                super.onItemClick(pos);
                addResView(pos);
            }
        };
        mRv.setAdapter(mAdapter);


        cropView = findViewById(R.id.mask_view);
        // Decodes the whole file with default options and hands the bitmap to the crop view.
        cropView.setBitmap(BitmapFactory.decodeFile(imgPath));

        preView.setOnClickListener(v -> {
            cropView.undo();
            resetStatus();
        });

        proView.setOnClickListener(v -> {
            cropView.redo();
            resetStatus();
        });


        // Must run after preView, proView, leftBtn and cropView are all assigned, because
        // resetStatus reads every one of them.
        resetStatus();

        // Edits made directly on the crop view also refresh the undo, redo and left-button state.
        cropView.setOnActionListener(v -> {
            resetStatus();
        });

        ViewGroup bannerView = findViewById(artifact.kdotq.koutu.R.id.bannerView);
        ViewGroup bannerView2 = findViewById(artifact.kdotq.koutu.R.id.bannerView2);
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }


    /**
     * Nothing is handed to the crop view until the permission callback fires; both outcomes show a
     * toast.
     */
    private void saveImg() {
        XXPermissions.with(CutoutActivity.this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Without a completed region nothing is handed to the view and the screen
                        // stays open.
                        if (!cropView.canComplete()) {
                            Toast.makeText(CutoutActivity.this, "请先设置区域！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File cutFile = new File(cutImgPath);
                        // The File given to the view is built from the same path that was loaded
                        // at start.
                        cropView.getCropImage(cutFile);
                        if (cropView != null)
                            cropView.clearTool();
                        Toast.makeText(CutoutActivity.this, "保存到相册成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial the screen stays open, so the user can press save again and
                        // repeat the request.
                        Toast.makeText(CutoutActivity.this, "无法访问本地存储！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected void doOnBackPressed() {
        super.doOnBackPressed();
    }

    /**
     * Picks the active or dimmed icon for undo and redo from canPre and canPro, and switches the
     * left button between its back and cancel labels according to canBack.
     */
    private void resetStatus() {
        preView.setImageResource(cropView.canPre() ? R.mipmap.chexiao1 : R.mipmap.chexiao2);
        proView.setImageResource(cropView.canPro() ? R.mipmap.chongzuo1 : R.mipmap.chongzuo2);
        leftBtn.setText(cropView.canBack() ? "返回" : "取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cropView is null when init returned early on an empty path, so it is checked before
        // release.
        if (cropView != null) {
            cropView.release();
        }
    }

    /**
     * Position 0 calls startPathCrop and 1 calls startPathFreeCrop; any other position passes
     * mData's resource at that index, for example position 2 passes crop_1 and position 26 passes
     * crop_25.
     */
    public void addResView(int i) {
        if (i == 0) {
            cropView.startPathCrop();
        } else if (i == 1) {
            cropView.startPathFreeCrop();
        } else {
            cropView.startImageCrop(mData.get(i));
        }
        resetStatus();
    }

    /**
     * The two leading entries fill the slots of the two path tools and are never read by
     * addResView; crop_1 to crop_25 line up with list positions 2 to 26.
     */
    public static List<Integer> getCropListBig() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.dian);
        data.add(R.mipmap.shoudong);
        data.add(R.mipmap.crop_1);
        data.add(R.mipmap.crop_2);
        data.add(R.mipmap.crop_3);
        data.add(R.mipmap.crop_4);
        data.add(R.mipmap.crop_5);
        data.add(R.mipmap.crop_6);
        data.add(R.mipmap.crop_7);
        data.add(R.mipmap.crop_8);
        data.add(R.mipmap.crop_9);
        data.add(R.mipmap.crop_10);
        data.add(R.mipmap.crop_11);
        data.add(R.mipmap.crop_12);
        data.add(R.mipmap.crop_13);
        data.add(R.mipmap.crop_14);
        data.add(R.mipmap.crop_15);
        data.add(R.mipmap.crop_16);
        data.add(R.mipmap.crop_17);
        data.add(R.mipmap.crop_18);
        data.add(R.mipmap.crop_19);
        data.add(R.mipmap.crop_20);
        data.add(R.mipmap.crop_21);
        data.add(R.mipmap.crop_22);
        data.add(R.mipmap.crop_23);
        data.add(R.mipmap.crop_24);
        data.add(R.mipmap.crop_25);

        return data;
    }

    /**
     * Normal-state list icons, 27 entries; addResView uses a position in this list directly as an
     * index into getCropListBig, so the order must match.
     */
    public static List<Integer> getCropList() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.dian);
        data.add(R.mipmap.shoudong);
        data.add(R.mipmap.fangxing);
        data.add(R.mipmap.yuanjiao);
        data.add(R.mipmap.yuan);
        data.add(R.mipmap.sanjiaoxing);
        data.add(R.mipmap.lingxing);
        data.add(R.mipmap.liaan82);
        data.add(R.mipmap.huabian);
        data.add(R.mipmap.zuanshi);
        data.add(R.mipmap.wojiaoxing);
        data.add(R.mipmap.duojiao);
        data.add(R.mipmap.tixing);
        data.add(R.mipmap.qipaokuang);
        data.add(R.mipmap.duihuakuang);
        data.add(R.mipmap.yun);
        data.add(R.mipmap.hua);
        data.add(R.mipmap.lian1);
        data.add(R.mipmap.lian2);
        data.add(R.mipmap.lian3);
        data.add(R.mipmap.lian4);
        data.add(R.mipmap.lian5);
        data.add(R.mipmap.lian6);
        data.add(R.mipmap.lian7);
        data.add(R.mipmap.lian8);
        data.add(R.mipmap.lian9);
        data.add(R.mipmap.lian10);

        return data;
    }

    /**
     * Selected-state icons at the same indices as getCropList, also 27 entries.
     */
    public static List<Integer> getCropListSel() {
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.dian2);
        data.add(R.mipmap.shoudong2);
        data.add(R.mipmap.fangxin2);
        data.add(R.mipmap.yunajiao2);
        data.add(R.mipmap.yuan2);
        data.add(R.mipmap.sanjiao2);
        data.add(R.mipmap.lingxing2);
        data.add(R.mipmap.lian2222);
        data.add(R.mipmap.huabian2);
        data.add(R.mipmap.zusnhi2);
        data.add(R.mipmap.wujiaoxing2);
        data.add(R.mipmap.duojiao2);
        data.add(R.mipmap.tixing2);
        data.add(R.mipmap.qipaokuang2);
        data.add(R.mipmap.duihuakuang2);
        data.add(R.mipmap.yun2);
        data.add(R.mipmap.hua2);
        data.add(R.mipmap.lian12);
        data.add(R.mipmap.lian22);
        data.add(R.mipmap.lain32);
        data.add(R.mipmap.lain42);
        data.add(R.mipmap.lian52);
        data.add(R.mipmap.lian62);
        data.add(R.mipmap.lian72);

        data.add(R.mipmap.lian82);
        data.add(R.mipmap.lian92);
        data.add(R.mipmap.lian102);

        return data;
    }

}
