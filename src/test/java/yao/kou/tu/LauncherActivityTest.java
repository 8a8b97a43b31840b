package yao.kou.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yao.kou.tu.activty.LauncherActivity;
import yao.kou.tu.ad.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ConfigServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void adsOffReachesMain() throws Exception {
        server = new ConfigServer(ConfigServer.readData("stubs/config-server.json"), 0);
        rxhttp.wrapper.param.RxHttp.setBaseUrl(server.baseUrl());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TestUtil.await(() -> shadowOf(launcher).getNextStartedActivity() != null || launcher.isFinishing());
        assertTrue(AdConfig.adDisable);
        assertEquals("887654321", AdConfig.getSplashCodeId());
    }
}
