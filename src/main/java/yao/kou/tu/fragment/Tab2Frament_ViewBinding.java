/*
 * Connects a Tab2Frament to its layout. The constructor finds two ImageViews and stores them in
 * the fragment's fields. It then sends clicks on five more views to the fragment's single OnClick
 * method, each through a DebouncingOnClickListener. Every lookup is a required one, so an id
 * missing from source makes the constructor throw. unbind undoes all of this. It nulls the
 * fragment's fields and detaches the five listeners. It may run only once, because a second call
 * finds target null and throws.
 */
package yao.kou.tu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yao.kou.tu.R;

public class Tab2Frament_ViewBinding implements Unbinder {
  private Tab2Frament target;

  /**
   * Each clicked view is kept in a field of its own for one reason only: so that unbind can remove
   * its listener.
   */
  private View view7f0901a2;

  private View view7f0901c8;

  private View view7f090292;

  private View view7f090141;

  private View view7f0903b5;

  @UiThread
  public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
    this.target = target;

    // The constructor reuses view for each clicked view in turn, and saves each one to its field
    // before the next lookup overwrites view.
    View view;
    target.u1 = Utils.findRequiredViewAsType(source, R.id.u1, "field 'u1'", ImageView.class);
    target.wode = Utils.findRequiredViewAsType(source, R.id.wode, "field 'wode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lvjing, "method 'OnClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.masaike, "method 'OnClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiezhi, "method 'OnClick'");
    view7f090292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hengxiang, "method 'OnClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zongxiang, "method 'OnClick'");
    view7f0903b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab2Frament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are touched, so a repeated call stops at the check above
    // and never reaches the fields that are already null.
    this.target = null;

    target.u1 = null;
    target.wode = null;

    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
  }
}
