package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** Part of the ad SDK stand-in: a splash ad, never handed out since the stand-in has no ads. */
public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);
}
