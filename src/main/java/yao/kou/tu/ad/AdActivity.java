/*
 * Base for screens with ads. Back presses go through doOnBackPressed, which subclasses override,
 * and showBanner loads one express banner into a container. The static fields are shared by every
 * screen and by AdFragment for the whole process.
 */
package yao.kou.tu.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import yao.kou.tu.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    /** When the last video ad closed, in ms; no new video plays within AdDelay of it. */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;
    public static boolean onlyOneVideo = true;
    public static int AdDelay = 0;

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        finish();
    }

    /**
     * A banner into each container; a container whose banner fails, or every one while ads are
     * off, is hidden.
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup first, ViewGroup second) {
        showBanner(first);
        showBanner(second);
    }

    protected void showBanner(ViewGroup container) {
        if (AdConfig.adDisable) {
            container.setVisibility(View.GONE);
            return;
        }
        // The accepted width is the screen width in dp, from UIUtils.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(this), 0)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error hides the container, so no empty space is left for it.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A finishing screen gets no banner, and neither does an empty or null list; only
                // the first ad is used.
                if (ads == null || ads.isEmpty() || isFinishing()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.render();
                // Any earlier banner is removed first, so calling showBanner again replaces it and
                // does not stack two.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
