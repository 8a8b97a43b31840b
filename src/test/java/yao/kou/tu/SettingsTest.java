/*
 * Robolectric tests of the settings screen and the screens it opens. Its entries start the
 * feedback and privacy screens, and feedback needs text before it confirms. The privacy screen
 * takes its policy from the local config server or falls back to a bundled asset, and the enhance
 * screen is checked with ads off. The server starts once per class and its data is reset after
 * every test, so a test may edit that data without affecting the next one.
 */
package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

import yao.kou.tu.activty.EnhanceActivity;
import yao.kou.tu.activty.FeedbackActivity;
import yao.kou.tu.activty.PrivacyActivity;
import yao.kou.tu.activty.SettingActivity;
import yao.kou.tu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * This is the asset URL that the privacy screen is expected to load whenever the server gives
     * no usable policy.
     */
    private static final String BUNDLED = "file:///android_asset/privacy_policy.html";
    private static JsonObject data;

    @BeforeClass
    public static void startServer() throws Exception {
        // This keeps the server's live data object, so tests can edit its policies table in place.
        data = TestUtil.server();
    }

    @After
    public void reset() throws Exception {
        // This puts back the file's data, so a policy answer edited by one test does not reach the
        // next.
        TestUtil.restore();
    }

    @Test
    public void entriesOpenFeedbackPolicyAndAgreement() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedback).performClick();
        // await(() -> true) idles the main looper once for 100 ms, which lets the work posted by
        // the click run before the next started activity is read.
        TestUtil.await(() -> true);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.layoutPrivacy).performClick();
        TestUtil.await(() -> true);
        // The privacy screen is told which text to show through the int extra "type".
        assertEquals(PrivacyActivity.ShowPolicy, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
        settings.findViewById(R.id.policy).performClick();
        TestUtil.await(() -> true);
        assertEquals(PrivacyActivity.ShowUserAgreement, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void feedbackNeedsTextThenConfirmsClearsAndCloses() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.btnSubmit);
        submit.performClick();
        // An empty submit only shows a toast and leaves the screen open.
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        EditText text = feedback.findViewById(R.id.etContent);
        text.setText("希望增加更多贴纸");
        TestUtil.await(() -> true);
        submit.performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the field and finishes the screen.
        assertEquals("", text.getText().toString());
        assertTrue(feedback.isFinishing());
        TestUtil.await(() -> true);
    }

    /**
     * Opens the privacy screen for a type and waits until its WebView has loaded either a URL (the
     * bundled page) or raw HTML (the server's text). await fails after 200 rounds if neither
     * happens.
     */
    private WebView rule(int type) throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        TestUtil.await(() -> shadowOf(web).getLastLoadedUrl() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return web;
    }

    @Test
    public void policyComesFromTheServer() throws Exception {
        WebView web = rule(PrivacyActivity.ShowPolicy);
        // The server's policy arrives as HTML data, not as a URL, and the data file's entry must
        // begin with this heading.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私政策</h3>"));
    }

    @Test
    public void policyFallsBackToTheBundledPage() throws Exception {
        JsonObject policies = data.getAsJsonObject("policies");
        // These are three answers that must count as no policy: a non-200 code, an empty
        // privContent and a missing obj.
        String[] answers = {"{\"code\":0,\"msg\":\"error\"}", "{\"code\":200,\"obj\":{\"privContent\":\"\"}}", "{\"code\":200}"};
        for (String answer : answers) {
            // Each pass replaces the policy entry that the app queries in the live server data.
            // The assertion message names the answer that failed.
            policies.add("artifact.kdotq.koutu", JsonParser.parseString(answer));
            assertEquals(answer, BUNDLED, shadowOf(rule(PrivacyActivity.ShowPolicy)).getLastLoadedUrl());
        }
        // Usually nothing listens on port 1 of localhost, so the request fails to connect and the
        // bundled page must still appear.
        RxHttp.setBaseUrl("http://127.0.0.1:1/m/");
        assertEquals(BUNDLED, shadowOf(rule(PrivacyActivity.ShowPolicy)).getLastLoadedUrl());
    }

    @Test
    public void agreementLoadsTheBundledPage() throws Exception {
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(rule(PrivacyActivity.ShowUserAgreement)).getLastLoadedUrl());
    }

    @Test
    public void enhanceOpensWithBarAndBanner() {
        // AdConfig.adDisable is static, so ads stay off for later tests in the same JVM.
        AdConfig.adDisable = true;
        EnhanceActivity enhance = Robolectric.buildActivity(EnhanceActivity.class).setup().get();
        assertTrue(enhance.findViewById(R.id.topBar).isShown());
        assertEquals(View.GONE, enhance.findViewById(R.id.bannerView).getVisibility());
    }
}
