/*
 * Connects the dialog's fields to its layout views and routes taps on the cancel and save labels
 * to cancel() and save(). The constructor fills the fields and keeps each clickable view so unbind
 * can detach its listener; unbind clears everything and may run only once.
 */
package iproject.com.echogps.ui.addcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class AddContactDialog_ViewBinding implements Unbinder {
  private AddContactDialog target;

  /**
   * The cancel and save views are kept only so unbind can remove their click listeners.
   */
  private View view2131230997;

  private View view2131231016;

  @UiThread
  public AddContactDialog_ViewBinding(AddContactDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing or of another type, so a layout change fails
    // at binding.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'editNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textCancel, "field 'textCancel' and method 'cancel'");
    target.textCancel = Utils.castView(view, R.id.textCancel, "field 'textCancel'", TextView.class);
    view2131230997 = view;
    // The debouncing listener drops a tap that arrives before the reset from the previous tap has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSave, "field 'textSave' and method 'save'");
    target.textSave = Utils.castView(view, R.id.textSave, "field 'textSave'", TextView.class);
    view2131231016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactDialog target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editNumber = null;
    target.textCancel = null;
    target.textSave = null;

    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231016.setOnClickListener(null);
    view2131231016 = null;
  }
}
