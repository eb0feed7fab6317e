/*
 * Binds the ContactsDialog's views by id and routes clicks on the close and add buttons to its
 * close and add methods. The two clickable views are kept in fields so that unbind can detach
 * their listeners after nulling the dialog's view fields. unbind can run only once.
 */
package iproject.com.echogps.ui.contacts;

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

public class ContactsDialog_ViewBinding implements Unbinder {
  private ContactsDialog target;

  /**
   * Held only so that unbind can remove the close button's listener; the next field does the same
   * for the add button.
   */
  private View view7f080116;

  private View view7f080113;

  @UiThread
  public ContactsDialog_ViewBinding(final ContactsDialog target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.textNoContacts = Utils.findRequiredViewAsType(source, R.id.textNoContacts, "field 'textNoContacts'", TextView.class);
    target.recyclerContact = Utils.findRequiredViewAsType(source, R.id.recyclerContact, "field 'recyclerContact'", RecyclerView.class);
    // Lookup and cast are separate steps here because the same view also needs a click listener
    // attached below.
    view = Utils.findRequiredView(source, R.id.textClose, "field 'textClose' and method 'close'");
    target.textClose = Utils.castView(view, R.id.textClose, "field 'textClose'", TextView.class);
    view7f080116 = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // finished handling the first one. A quick double tap therefore closes the dialog, or opens
    // the add dialog, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.textAdd, "field 'textAdd' and method 'add'");
    target.textAdd = Utils.castView(view, R.id.textAdd, "field 'textAdd'", TextView.class);
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.loading = null;
    target.textNoContacts = null;
    target.recyclerContact = null;
    target.textClose = null;
    target.textAdd = null;

    // Clearing the listeners means the views no longer reference the dialog through these
    // anonymous classes.
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
  }
}
