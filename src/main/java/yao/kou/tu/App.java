/*
 * Keeps the Application in a static field for code that has no Context of its own, sets the RxHttp
 * base URL on start, and names the folder where finished pictures go.
 */
package yao.kou.tu;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

import yao.kou.tu.entity.ApiConfig;

public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null before this line, and AdConfig's preferences depend on it.
        context = this;
        // The api.baseUrl system property points the app at another config server, such as the
        // stand-in in stubs/.
        RxHttp.setBaseUrl(System.getProperty("api.baseUrl", ApiConfig.baseUrl));
    }

    /**
     * The folder where edited pictures are saved; the home grid lists it.
     */
    public String getImgPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "koutu");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
