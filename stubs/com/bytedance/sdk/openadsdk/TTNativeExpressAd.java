package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Part of the ad SDK stand-in: a banner ad, never handed out since the stand-in has no ads. */
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
