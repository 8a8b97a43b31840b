/*
 * Screen that shows one saved GIF from a file path and lets the user share it. previewGif is the
 * entry point: it stores the path in the "path" extra, which init reads to feed both Glide and the
 * share button. init also fills two banner slots through AdActivity.
 */
package yao.kou.tu.activty;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import artifact.kdotq.koutu.R;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.util.FileUtils;

public class PreviewActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(yao.kou.tu.R.id.image_gif)
    ImageView image_gif;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private String gifPath;

    public static void previewGif(Context context, String path) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.setTitle("我的作品");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The listener reads gifPath at click time, so assigning the field a few lines later is
        // early enough.
        topBar.addRightTextButton("分享",yao.kou.tu.R.id.topbar_right_btn).setOnClickListener(v -> {
            FileUtils.shareFile(this, gifPath);
        });
        gifPath = getIntent().getStringExtra("path");
        Glide.with(this).load(gifPath).into(image_gif);
        ViewGroup container = findViewById(R.id.bannerView2);
        showSecondPageAd_TwoBanner(bannerView, container);
    }

    @Override
    protected int getContentViewId() {
        return yao.kou.tu.R.layout.activity_preview_ui;
    }
}
