/*
 * Wires the schedule fragment's swipe layout, list and done image to its fields, and routes clicks
 * on the image to done(). The image view is kept in a field so unbind can detach its click
 * listener, and unbind then clears all the fields.
 */
package iproject.com.echogps.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View imageDoneView;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewSchedule = Utils.findRequiredViewAsType(source, R.id.recyclerViewSchedule, "field 'recyclerViewSchedule'", RecyclerView.class);
    // The image is both a bound field and a click target, so it is found once and then cast, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.imageDone, "field 'imageDone' and method 'done'");
    target.imageDone = Utils.castView(view, R.id.imageDone, "field 'imageDone'", ImageView.class);
    imageDoneView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so done() is
    // not fired twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerViewSchedule = null;
    target.imageDone = null;

    imageDoneView.setOnClickListener(null);
    imageDoneView = null;
  }
}
