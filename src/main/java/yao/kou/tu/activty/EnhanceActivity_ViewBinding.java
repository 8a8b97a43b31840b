/*
 * Fills EnhanceActivity's topbar and bannerView fields from views under a root and nulls both on
 * unbind. The root is the window's decor view unless one is given. Both lookups are required and
 * checked against their expected types, so a missing or mistyped view throws during construction.
 */
package yao.kou.tu.activty;

import android.view.View;
import android.widget.FrameLayout;

import artifact.kdotq.koutu.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EnhanceActivity_ViewBinding implements Unbinder {
  private EnhanceActivity target;

  public EnhanceActivity_ViewBinding(EnhanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnhanceActivity_ViewBinding(EnhanceActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EnhanceActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.bannerView = null;
  }
}
