/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule sets. The agreement is a bundled asset. The policy is fetched from the server and
 * falls back to a bundled asset on any failure or empty reply. Whatever page loads, the
 * WebViewClient then calls JavaScript functions in it to insert the company name, the app name
 * and, for one channel, a notice text.
 */
package yao.kou.tu.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import artifact.kdotq.koutu.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

import yao.kou.tu.base.BaseActivity;
import yao.kou.tu.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(yao.kou.tu.R.id.webView)
    WebView webView;

    /**
     * Any type other than ShowPolicy shows the user agreement. A missing extra defaults to
     * ShowPolicy.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", ShowPolicy);
        //获取WebSettings
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // onPageFinished fires for every load, including the fetched policy and both assets, so
        // each page needs setCompany and textModify (and setNotice) defined; their return values
        // are ignored.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String company = getString(yao.kou.tu.R.string.companyname);
                // Resource strings are placed inside single quotes as-is, so they must not contain
                // a single quote or backslash for the script to parse.
                String script = "setCompany('" + company + "')";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                script = "textModify('" + getString(yao.kou.tu.R.string.app_name) + "')";
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                // Only builds whose channel resource equals this one name also receive the notice
                // text.
                if ("vivo".equals(getString(yao.kou.tu.R.string.channel))) {
                    String notice = "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。";
                    script = "setNotice('" + notice + "')";
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        });
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void getPolicy() {
        // A loading indicator covers the request; onNext, onError and onComplete each hide it, so
        // a successful reply hides it twice.
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicy")
                .add("umengid", "artifact.kdotq.koutu")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(@NonNull PolicyModel model) {
                        hideLoading();
                        // Server text is used only when code equals SUCCESSCODE, obj is non-null
                        // and privContent is non-empty; every other outcome loads the bundled
                        // privacy_policy.html.
                        if (model.code == PolicyModel.SUCCESSCODE) {
                            if (model.obj != null) {
                                String content = model.obj.privContent;
                                if (!TextUtils.isEmpty(content)) {
                                    // fromHtml(...).toString() unescapes entity-encoded markup
                                    // before it is rendered as HTML, e.g. "&lt;p&gt;Hi&lt;/p&gt;"
                                    // becomes "<p>Hi</p>"; literal tags in the content are reduced
                                    // to their text instead.
                                    Spanned policy = Html.fromHtml(content);
                                    content = policy.toString();
                                    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                                } else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                }
                            } else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse errors fall back to the bundled policy with no retry.
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        // The layout must provide the topbar and webView ids bound by PrivacyActivity_ViewBinding.
        return yao.kou.tu.R.layout.privacy_ui;
    }
}
