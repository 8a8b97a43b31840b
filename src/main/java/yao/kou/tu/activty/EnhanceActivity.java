/*
 * Screen with a titled top bar whose back button closes it, and a banner ad below; ButterKnife
 * fills the fields in BaseActivity before init runs.
 */
package yao.kou.tu.activty;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;

public class EnhanceActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_enhance;
    }

    @Override
    protected void init() {
        topbar.setTitle("图片增强");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        showBanner(bannerView);
    }
}
