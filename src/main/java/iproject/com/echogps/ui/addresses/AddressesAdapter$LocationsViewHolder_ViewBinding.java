/*
 * Fills an address row holder's five view fields from its item view, and clears them again in
 * unbind. No click listeners are attached here; the holder registers its own on the row layout.
 */
package iproject.com.echogps.ui.addresses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import iproject.com.echogps.R;

public class AddressesAdapter$LocationsViewHolder_ViewBinding implements Unbinder {
  private AddressesAdapter.LocationsViewHolder target;

  @UiThread
  public AddressesAdapter$LocationsViewHolder_ViewBinding(AddressesAdapter.LocationsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or holds another view type.
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", CircleImageView.class);
    target.textLetters = Utils.findRequiredViewAsType(source, R.id.textLetters, "field 'textLetters'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.textNumber, "field 'textNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressesAdapter.LocationsViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder keeping its views alive after unbinding.
    target.layoutContact = null;
    target.imageProfile = null;
    target.textLetters = null;
    target.textName = null;
    target.textNumber = null;
  }
}
