package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Part of the ad SDK stand-in: a video ad, never handed out since the stand-in has no ads. */
public interface TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);
}
