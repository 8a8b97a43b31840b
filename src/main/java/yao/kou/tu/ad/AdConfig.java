/*
 * Stores the ad ids in the "ad_config" SharedPreferences, one key per ad kind, through static
 * getters and setters; adDisable, vacation and UmengId live only in memory. The preferences come
 * from App.getContext, so none of these may be called before App.onCreate.
 */
package yao.kou.tu.ad;

import android.content.Context;
import android.content.SharedPreferences;

import yao.kou.tu.App;

/**
 * Ad settings from the config server. The ids are kept across starts; an app id of "1" means
 * none has been fetched yet.
 */
public class AdConfig {
    public static boolean adDisable = false;
    public static int vacation = 0;
    public static String UmengId = "";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new id.
        prefs().edit().putString(key, value).apply();
    }

    public static String getAdAppId() {
        return prefs().getString("appId", "1");
    }

    public static void setAdAppId(String id) {
        put("appId", id);
    }

    public static String getSplashCodeId() {
        // Code ids default to an empty string until they are set.
        return prefs().getString("splash", "");
    }

    public static void setSplashCodeId(String id) {
        put("splash", id);
    }

    public static String getVideoCodeId() {
        return prefs().getString("video", "");
    }

    public static void setVideoCodeId(String id) {
        put("video", id);
    }

    public static String getDialogCodeId() {
        return prefs().getString("dialog", "");
    }

    public static void setDialogCodeId(String id) {
        put("dialog", id);
    }

    public static String getBannerCodeId() {
        return prefs().getString("banner", "");
    }

    public static void setBannerCodeId(String id) {
        put("banner", id);
    }

    public static String getFeedCodeId() {
        return prefs().getString("feed", "");
    }

    public static void setFeedCodeId(String id) {
        put("feed", id);
    }
}
