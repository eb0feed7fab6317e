/*
 * Connects a FloatingView to its child views. The constructor looks up each id under source, casts
 * the view into the matching target field, and gives five rows or buttons a debounced click
 * listener that calls navigate, mapView, unFollow, locate or clickArrow on the target. Those five
 * views are also kept in the view2131… fields so that unbind can detach their listeners later.
 * Required lookups fail when an id is missing, while the text labels use optional lookups and can
 * stay null. unbind clears every field and listener, and it can run only once for each binding.
 */
package iproject.com.echogps.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class FloatingView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FloatingView target;

  /**
   * Holds the navigate row only so unbind can remove its listener; the four fields below play the
   * same role for the map-view, unfollow, locate-me and menu buttons, in that order.
   */
  private View view2131230881;

  private View view2131230831;

  private View view2131230835;

  private View view2131230830;

  private View view2131230832;

  @UiThread
  public FloatingView_ViewBinding(FloatingView target) {
    // Uses the FloatingView itself as the lookup root, so every id must be inside its own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public FloatingView_ViewBinding(final FloatingView target, View source) {
    this.target = target;

    View view;
    // One View both fills the field and receives the listener, and the description names both so
    // that a missing id reports the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.layoutNavigate, "field 'layoutNavigate' and method 'navigate'");
    target.layoutNavigate = Utils.castView(view, R.id.layoutNavigate, "field 'layoutNavigate'", LinearLayout.class);
    view2131230881 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    // Optional lookup: textNavigate stays null when the layout lacks it, and the same applies to
    // the other text labels below, so FloatingView code must null-check them.
    target.textNavigate = Utils.findOptionalViewAsType(source, R.id.textNavigate, "field 'textNavigate'", TextView.class);
    target.fabNavigate = Utils.findRequiredViewAsType(source, R.id.fabNavigate, "field 'fabNavigate'", FloatingActionButton.class);
    target.layoutMapView = Utils.findRequiredViewAsType(source, R.id.layoutMapView, "field 'layoutMapView'", LinearLayout.class);
    target.textStreetView = Utils.findOptionalViewAsType(source, R.id.textStreetView, "field 'textStreetView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabMapView, "field 'fabMapView' and method 'mapView'");
    target.fabMapView = Utils.castView(view, R.id.fabMapView, "field 'fabMapView'", FloatingActionButton.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapView();
      }
    });
    // The unfollow row itself gets no listener; only fabUnfollow below forwards clicks to
    // unFollow.
    target.layoutUnFollow = Utils.findRequiredViewAsType(source, R.id.layoutUnFollow, "field 'layoutUnFollow'", LinearLayout.class);
    target.textUnFollow = Utils.findOptionalViewAsType(source, R.id.textUnFollow, "field 'textUnFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabUnfollow, "field 'fabUnfollow' and method 'unFollow'");
    target.fabUnfollow = Utils.castView(view, R.id.fabUnfollow, "field 'fabUnfollow'", FloatingActionButton.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unFollow();
      }
    });
    target.layoutLocateMe = Utils.findRequiredViewAsType(source, R.id.layoutLocateMe, "field 'layoutLocateMe'", LinearLayout.class);
    target.textLocateMe = Utils.findOptionalViewAsType(source, R.id.textLocateMe, "field 'textLocateMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabLocateMe, "field 'fabLocateMe' and method 'locate'");
    target.fabLocateMe = Utils.castView(view, R.id.fabLocateMe, "field 'fabLocateMe'", FloatingActionButton.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locate();
      }
    });
    // The menu button has no matching row or label field; its clicks go to clickArrow.
    view = Utils.findRequiredView(source, R.id.fabMenu, "field 'fabMenu' and method 'clickArrow'");
    target.fabMenu = Utils.castView(view, R.id.fabMenu, "field 'fabMenu'", FloatingActionButton.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickArrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingView target = this.target;
    // Clearing this.target before anything else marks the binding as spent, so a repeated call
    // fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNavigate = null;
    target.textNavigate = null;
    target.fabNavigate = null;
    target.layoutMapView = null;
    target.textStreetView = null;
    target.fabMapView = null;
    target.layoutUnFollow = null;
    target.textUnFollow = null;
    target.fabUnfollow = null;
    target.layoutLocateMe = null;
    target.textLocateMe = null;
    target.fabLocateMe = null;
    target.fabMenu = null;

    // Listeners are removed as well because each anonymous listener keeps a reference to target,
    // and the views could otherwise keep it reachable.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
