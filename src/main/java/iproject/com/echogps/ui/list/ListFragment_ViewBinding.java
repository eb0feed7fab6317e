/*
 * Binds ListFragment's three view fields from the fragment's layout and clears them again in
 * unbind. Each lookup is required, so the constructor throws if mapDayTypeView, layoutEmptyState
 * or recyclerList is missing or has another type. After unbind these fields are null and must not
 * be used. A second unbind throws.
 */
package iproject.com.echogps.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;
import iproject.com.echogps.views.MapDayTypeView;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.mapDayTypeView = Utils.findRequiredViewAsType(source, R.id.mapDayTypeView, "field 'mapDayTypeView'", MapDayTypeView.class);
    target.layoutEmptyState = Utils.findRequiredViewAsType(source, R.id.layoutEmptyState, "field 'layoutEmptyState'", RelativeLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapDayTypeView = null;
    target.layoutEmptyState = null;
    target.recyclerList = null;
  }
}
