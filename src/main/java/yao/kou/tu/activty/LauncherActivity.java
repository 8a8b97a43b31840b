/*
 * Splash screen that decides whether ads run and then hands off to MainActivity. init first checks
 * whether the activity was merely brought to the front, then resets AdActivity state and sends one
 * config request: queryAdMethod with a fixed key, or initAdConfig keyed by the stored app id. Both
 * parse the reply into static AdConfig and AdActivity fields and end in showMain. showMain waits
 * 500 ms, then either opens MainActivity directly or starts Umeng, initializes the ad SDK if
 * needed and loads a splash ad. Load failure, render failure and closing the ad all route to
 * goToMainActivity, and both request methods share the retry counter loadCount.
 */
package yao.kou.tu.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import yao.kou.tu.MainActivity;
import yao.kou.tu.R;
import yao.kou.tu.ad.AdActivity;
import yao.kou.tu.ad.AdConfig;
import yao.kou.tu.ad.TTAdManagerHolder;
import yao.kou.tu.ad.UIUtils;
import yao.kou.tu.base.BaseActivity;
import yao.kou.tu.entity.AdConfigModel;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Holds the rendered splash ad view; set visible only once an ad has rendered, and emptied
     * again in goToMainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Timeout in milliseconds handed to the SDK's loadSplashAd call as its last argument.
     */
    private static final int AD_TIME_OUT = 3500;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //全屏且无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature only takes effect before content is added to the window, so the
        // no-title and fullscreen settings are applied ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        //被重新带到前台时不再重复启动
        Intent mainIntent = getIntent();
        // A launcher intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means the existing task is
        // being resumed, so finishing here skips the config request and the splash ad entirely.
        if ((mainIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        //重置广告状态
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;

        String appid = AdConfig.getAdAppId();
        // App id "1" and an empty splash code id both use the fixed-key request, which also stores
        // new ad code ids; otherwise the stored app id becomes the key and the existing code ids
        // are kept.
        if (!"1".equals(appid)) {
            if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
                queryAdMethod();
                return;
            }
            initAdConfig();
        } else {
            queryAdMethod();
        }
    }

    private void initUmeng() {
        // Umeng is started only from showMain and only when ads are enabled; the channel string
        // resource is passed as the reporting channel.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        // The zero transition applied right after super.finish suppresses the exit animation for
        // every finish of this screen.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // Without a splash code id no ad can be requested, so ads are disabled whatever the server
        // reply said.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // new Handler() binds to the calling thread's looper, which is the main thread here
        // because config replies arrive through RxLife.toMain.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // An already initialized SDK loads the splash at once; otherwise
                // TTAdManagerHolder.init runs first, and an init failure disables ads before
                // moving on.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init( new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    /**
     * Attempt counter shared by queryAdMethod and initAdConfig. Starting at 1, the first two
     * errors raise it to 2 and 3 and retry. The third error sees 3 > 2 and calls showMain, so at
     * most three requests are made.
     */
    private int loadCount = 1;

    /**
     * 获取广告配置参数
     */
    private void queryAdMethod() {
        // Sends the fixed key as a form field and parses the reply as AdConfigModel; RxLife.toMain
        // delivers callbacks on the main thread, bound to this activity's lifecycle.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "artifact.kdotq.koutu")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel bean) {
                        // Only a 200 code with a non-null obj map updates ids and flags; any other
                        // reply only sets adDisable from closeAd == 1 and leaves the rest of
                        // AdConfig as it was.
                        if (bean.getCode() == 200) {
                            Map<String, String> config = bean.getObj();
                            if (config != null) {
                                // Each ad slot id comes from a differently named map key; a key
                                // missing from the map passes null to its setter.
                                AdConfig.setAdAppId(config.get("appName"));
                                AdConfig.setSplashCodeId(config.get("huawei"));
                                AdConfig.setVideoCodeId(config.get("vivo"));
                                AdConfig.setDialogCodeId(config.get("xiaomi"));
                                AdConfig.setBannerCodeId(config.get("oppo"));
                                AdConfig.setFeedCodeId(config.get("three"));
                                String channel = getString(R.string.channel);
                                String op = "1.1";
                                // closeAd of -1 lets the map entry named by this build's channel
                                // decide, disabling ads when it equals "1.1" ignoring case. For
                                // the two channel names tested next, closeAd == 1 decides. Every
                                // other channel uses the map entry again.
                                if (bean.getCloseAd() == -1) {
                                    AdConfig.adDisable = op.equalsIgnoreCase(config.get(getString(R.string.channel)));
                                } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                    AdConfig.adDisable = bean.getCloseAd() == 1;
                                } else {
                                    AdConfig.adDisable = op.equalsIgnoreCase(config.get(getString(R.string.channel)));
                                }
                                // vacation starts from the reply, is forced to 0 when status is
                                // "0", then overridden by meizu "1" or "2"; e.g. status "0" with
                                // meizu "2" ends at 2 because the meizu check runs last.
                                AdConfig.vacation = bean.getVacation();
                                if ("0".equals(config.get("status"))) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = config.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = config.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // The value is minutes turned into milliseconds, e.g. "5"
                                        // gives 5 * 60 * 1000 = 300000; a non-numeric value is
                                        // printed and AdDelay keeps its previous value.
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = bean.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = bean.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Once the retry budget is used up, the app proceeds with whatever
                        // AdConfig already holds.
                        if (loadCount > 2) {
                            showMain();
                            return;
                        }
                        loadCount++;
                        queryAdMethod();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Same request and parsing as queryAdMethod, but keyed by the stored app id and leaving the
     * code ids untouched. One extra rule applies: status "0" together with a channel entry of
     * "1.1" disables ads before the closeAd rules are consulted.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(@NonNull AdConfigModel bean) {
                        if (bean.getCode() == 200) {
                            Map<String, String> config = bean.getObj();
                            if (config != null) {
                                String status = config.get("status");
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(config.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    String op = "1.1";
                                    if (bean.getCloseAd() == -1) {
                                        AdConfig.adDisable = op.equalsIgnoreCase(config.get(getString(R.string.channel)));
                                    } else if ("huawei".equals(channel) || "vivo".equals(channel)) {
                                        AdConfig.adDisable = bean.getCloseAd() == 1;
                                    } else {
                                        AdConfig.adDisable = op.equalsIgnoreCase(config.get(getString(R.string.channel)));
                                    }
                                }
                                AdConfig.vacation = bean.getVacation();
                                // Unlike the disable rule, status "0" resets vacation to 0
                                // regardless of the channel entry; meizu can still override it
                                // below.
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = config.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = config.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = bean.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = bean.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors here retry initAdConfig itself, against the same loadCount limit
                        // as queryAdMethod.
                        if (loadCount > 2) {
                            showMain();
                            return;
                        }
                        loadCount++;
                        initAdConfig();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        //step1:创建TTAdNative
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //step2:创建广告请求参数AdSlot
        int width=UIUtils.getScreenWidthInPx(this);
        // Screen size is measured once and given twice: in dp for template ads and in px for image
        // ads, both describing the full screen.
        int height = UIUtils.getScreenHeight(this);
        float widthDp = UIUtils.getScreenWidthDp(this);
        float heightDp = UIUtils.px2dip(this, height);
        // The code id is non-empty here, because showMain disables ads, and never reaches this
        // method, when it is empty.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height) //图片尺寸,单位px
                .build();
        //step3:請求廣告，調用開屏廣告異步請求接口，對請求回調的廣告作渲染處理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // A successful load shows nothing yet; display waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() { }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A failed load skips the ad and opens the main screen.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                //展示SplashView
                if (splashAd == null) {
                    return;
                }
                // The container is made visible before the SDK attaches its view; the listener set
                // afterwards waits for the close event to leave the splash.
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Any closeType leads to the main screen.
                        goToMainActivity();
                    }

                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // Starts MainActivity, detaches the ad views from the container, then finishes without
        // animation through the overridden finish; the null check covers a call before views are
        // bound.
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        //结束当前的Activity生命周期
        finish();
    }

    @Override
    protected int getContentViewId() {
        // Layout returned to BaseActivity; it must contain splash_container for
        // LauncherActivity_ViewBinding to succeed.
        return R.layout.activity_launcher;
    }
}
