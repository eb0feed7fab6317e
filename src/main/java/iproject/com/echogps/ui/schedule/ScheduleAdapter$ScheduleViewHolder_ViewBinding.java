/*
 * Binds the three text views of one schedule row to their view holder fields, and clears them
 * again on unbind. Each lookup fails loudly if the id is missing or the view has another type.
 */
package iproject.com.echogps.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class ScheduleAdapter$ScheduleViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheduleViewHolder target;

  @UiThread
  public ScheduleAdapter$ScheduleViewHolder_ViewBinding(ScheduleAdapter.ScheduleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a TextView, and the quoted
    // text names the field in that error.
    target.textDay = Utils.findRequiredViewAsType(source, R.id.textDay, "field 'textDay'", TextView.class);
    target.textSchedule1 = Utils.findRequiredViewAsType(source, R.id.textSchedule1, "field 'textSchedule1'", TextView.class);
    target.textSchedule2 = Utils.findRequiredViewAsType(source, R.id.textSchedule2, "field 'textSchedule2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAdapter.ScheduleViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDay = null;
    target.textSchedule1 = null;
    target.textSchedule2 = null;
  }
}
