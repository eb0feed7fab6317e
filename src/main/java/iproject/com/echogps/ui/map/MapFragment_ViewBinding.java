/*
 * Wires a MapFragment to views found under a root view and undoes that wiring later. The
 * constructor assigns the map, info and floating view fields, then puts a click listener on the
 * contacts button that calls the fragment's contacts(). Each lookup is required, so a missing
 * view, or one of the wrong type, throws while binding. unbind() nulls the fields and removes the
 * listener, and a second call throws because target was already cleared.
 */
package iproject.com.echogps.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import iproject.com.echogps.R;
import iproject.com.echogps.views.FloatingView;
import iproject.com.echogps.views.MapInfoView;

/**
 * Binds MapFragment's three required views and the contacts button's click (no field).
 */
public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * Held only so unbind() can remove the listener it installed, since the fragment keeps no field
   * for this button.
   */
  private View contactsView;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mapInfoView = Utils.findRequiredViewAsType(source, R.id.mapInfoView, "field 'mapInfoView'", MapInfoView.class);
    target.floatingView = Utils.findRequiredViewAsType(source, R.id.floatingView, "field 'floatingView'", FloatingView.class);
    view = Utils.findRequiredView(source, R.id.fabContacts, "method 'contacts'");
    contactsView = view;
    // The click goes through the final constructor parameter, not this.target, so it still reaches
    // the fragment while the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contacts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapInfoView = null;
    target.floatingView = null;

    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
