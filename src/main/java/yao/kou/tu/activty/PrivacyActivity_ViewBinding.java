/*
 * Assigns PrivacyActivity's WebView and top bar from the activity's decor view or a given view.
 * Binding fails if either id is absent or of another type. unbind clears both views and throws if
 * run a second time.
 */
package yao.kou.tu.activty;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import yao.kou.tu.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // As the imports give, the top bar id comes from the artifact.kdotq.koutu R class while the
    // WebView id comes from yao.kou.tu.R.
    target.topBar = Utils.findRequiredViewAsType(source, artifact.kdotq.koutu.R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topBar = null;
  }
}
