/*
 * Butterknife binding for HomeFrament. The constructor looks up the list and wode views into the
 * fragment's fields, and it wires koutu and caijian clicks to the fragment's OnClick method
 * through debouncing listeners. unbind clears those fields and detaches both listeners; calling it
 * a second time throws IllegalStateException.
 */
package yao.kou.tu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import artifact.kdotq.koutu.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  private View view7f090189;

  private View view7f090087;

  @UiThread
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the view is missing or is of another
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.wode = Utils.findRequiredViewAsType(source, yao.kou.tu.R.id.wode, "field 'wode'", ImageView.class);
    view = Utils.findRequiredView(source, yao.kou.tu.R.id.koutu, "method 'OnClick'");
    view7f090189 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so one
    // tap asks for one ad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, yao.kou.tu.R.id.caijian, "method 'OnClick'");
    view7f090087 = view;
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
    HomeFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a second unbind fail the check above.
    this.target = null;

    target.list = null;
    target.wode = null;

    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
