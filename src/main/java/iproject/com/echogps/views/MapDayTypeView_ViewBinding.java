/*
 * Fills the three TextView fields of MapDayTypeView by id under source, each as a required lookup,
 * and unbind nulls them again; a binding can be unbound only once.
 */
package iproject.com.echogps.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class MapDayTypeView_ViewBinding implements Unbinder {
  private MapDayTypeView target;

  @UiThread
  public MapDayTypeView_ViewBinding(MapDayTypeView target) {
    // The view itself is the lookup root, so all three ids must be inside it.
    this(target, target);
  }

  @UiThread
  public MapDayTypeView_ViewBinding(MapDayTypeView target, View source) {
    this.target = target;

    target.textDelivery = Utils.findRequiredViewAsType(source, R.id.textDelivery, "field 'textDelivery'", TextView.class);
    target.textPickUp = Utils.findRequiredViewAsType(source, R.id.textPickUp, "field 'textPickUp'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.textTotal, "field 'textTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDayTypeView target = this.target;
    // The first unbind leaves target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in MapDayTypeView that touches these fields sees null.
    target.textDelivery = null;
    target.textPickUp = null;
    target.textTotal = null;
  }
}
