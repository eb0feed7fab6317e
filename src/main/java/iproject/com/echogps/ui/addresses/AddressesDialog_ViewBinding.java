/*
 * Connects the addresses dialog's five view fields to its layout and routes taps on the cancel
 * label to close(). unbind clears the fields and the cancel listener, and may run only once.
 */
package iproject.com.echogps.ui.addresses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class AddressesDialog_ViewBinding implements Unbinder {
  private AddressesDialog target;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  private View view2131230997;

  @UiThread
  public AddressesDialog_ViewBinding(AddressesDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when a view is absent or of another type, so a layout mismatch fails
    // at binding time.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.textNoLocation = Utils.findRequiredViewAsType(source, R.id.textNoLocation, "field 'textNoLocation'", TextView.class);
    target.recyclerLocation = Utils.findRequiredViewAsType(source, R.id.recyclerLocation, "field 'recyclerLocation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textCancel, "field 'textCancel' and method 'close'");
    target.textCancel = Utils.castView(view, R.id.textCancel, "field 'textCancel'", TextView.class);
    view2131230997 = view;
    // The debouncing listener drops a tap that arrives before the reset from the previous tap has
    // run, so close() is not called twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.loading = null;
    target.textNoLocation = null;
    target.recyclerLocation = null;
    target.textCancel = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
  }
}
