package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served, and not rebuilt here): initialisation succeeds, and the
 * ad network it hands out has no ads, so every load reports a failure.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    /**
     * Always calls success, whereas the real SDK can call fail instead.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager();
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
