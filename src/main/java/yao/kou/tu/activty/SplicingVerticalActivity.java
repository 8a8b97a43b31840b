package yao.kou.tu.activty;

import android.content.Context;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.ad.AdActivity;

/** SKELETON: to be written. */
public class SplicingVerticalActivity extends AdActivity {
    QMUITopBarLayout topbar;
    FrameLayout bannerView;

    public static void show(Context context, String path, int type) { }

    @Override
    protected int getContentViewId() { return yao.kou.tu.R.layout.activity_launcher; }

    @Override
    protected void init() { }
}
