/*
 * Binds CutoutActivity's topBar field to the topbar view under a root and clears the field on
 * unbind. The single-argument constructor uses the window's decor view as the root.
 */
package yao.kou.tu.activty;

import android.view.View;

import artifact.kdotq.koutu.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CutoutActivity_ViewBinding implements Unbinder {
  private CutoutActivity target;

  public CutoutActivity_ViewBinding(CutoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CutoutActivity_ViewBinding(CutoutActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    CutoutActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
