/*
 * Assigns MapInfoView's eight bound views by id under source, each as a required lookup typed as a
 * TextView, ImageView or LinearLayout, and nulls all eight in unbind. Every id is searched for
 * inside the view itself, so MapInfoView must inflate view_map_info before binding, as its setup
 * does. Unbinding is allowed only once for each binding instance.
 */
package iproject.com.echogps.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class MapInfoView_ViewBinding implements Unbinder {
  private MapInfoView target;

  @UiThread
  public MapInfoView_ViewBinding(MapInfoView target) {
    // The view serves as both the target and the lookup root.
    this(target, target);
  }

  @UiThread
  public MapInfoView_ViewBinding(MapInfoView target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here at bind time rather than later inside a
    // MapInfoView setter.
    target.cellTypeTextView = Utils.findRequiredViewAsType(source, R.id.cellTypeTextView, "field 'cellTypeTextView'", TextView.class);
    target.cellTypeImageView = Utils.findRequiredViewAsType(source, R.id.cellTypeImageView, "field 'cellTypeImageView'", ImageView.class);
    target.imageViewBattery = Utils.findRequiredViewAsType(source, R.id.imageViewBattery, "field 'imageViewBattery'", ImageView.class);
    target.gpsSignalImageView = Utils.findRequiredViewAsType(source, R.id.gpsSignalImageView, "field 'gpsSignalImageView'", ImageView.class);
    target.onlineImageView = Utils.findRequiredViewAsType(source, R.id.onlineImageView, "field 'onlineImageView'", ImageView.class);
    target.textSpeed = Utils.findRequiredViewAsType(source, R.id.textSpeed, "field 'textSpeed'", TextView.class);
    target.textSpeedType = Utils.findRequiredViewAsType(source, R.id.textSpeedType, "field 'textSpeedType'", TextView.class);
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speedLayout, "field 'speedLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapInfoView target = this.target;
    // The first unbind leaves target null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any MapInfoView setter would fail on them, so unbind belongs
    // after the view is no longer updated.
    target.cellTypeTextView = null;
    target.cellTypeImageView = null;
    target.imageViewBattery = null;
    target.gpsSignalImageView = null;
    target.onlineImageView = null;
    target.textSpeed = null;
    target.textSpeedType = null;
    target.speedLayout = null;
  }
}
