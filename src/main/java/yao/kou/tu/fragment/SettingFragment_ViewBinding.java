/*
 * Butterknife binding for SettingFragment that attaches a debouncing click listener to each of
 * feedback, policy and layoutPrivacy, all forwarding to viewClick. It binds no fields, so unbind
 * only detaches and forgets the three views, after checking that it has not already run.
 */
package yao.kou.tu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yao.kou.tu.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view7f09010a;

  private View view7f090230;

  private View view7f09018e;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view7f09010a = view;
    // Each listener holds the final target captured at construction, and clearing this.target in
    // unbind does not reach that reference, so unbind removes the listeners from the views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view7f090230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops its reference to the fragment; the view fields are then nulled
    // so this binding holds no views.
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090230.setOnClickListener(null);
    view7f090230 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
  }
}
