/*
 * Starts the ad SDK with the app id stored in AdConfig and hands out its manager.
 */
package yao.kou.tu.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import yao.kou.tu.App;

public class TTAdManagerHolder {

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder().appId(AdConfig.getAdAppId()).build(), callback);
    }

    /**
     * Initialises the SDK first when no start did, so a screen opened directly can still ask it.
     */
    public static TTAdManager get() {
        // When init has not succeeded, it is started with empty callbacks, and the manager is
        // returned without waiting for them.
        if (!TTAdSdk.isInitSuccess()) {
            init(new TTAdSdk.InitCallback() {
                @Override
                public void success() { }

                @Override
                public void fail(int code, String msg) { }
            });
        }
        return TTAdSdk.getAdManager();
    }
}
