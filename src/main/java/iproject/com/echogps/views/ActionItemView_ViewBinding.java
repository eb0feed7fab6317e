/*
 * Binds ActionItemView's icon and title by looking them up under a source view, and throws if
 * either is missing or is of the wrong type. The one-argument constructor searches the view
 * itself, the case used when a view binds its own children. unbind() nulls both fields and throws
 * if it is called a second time.
 */
package iproject.com.echogps.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

/**
 * Assigns ActionItemView's icon and title fields; both lookups are required.
 */
public class ActionItemView_ViewBinding implements Unbinder {
  private ActionItemView target;

  @UiThread
  public ActionItemView_ViewBinding(ActionItemView target) {
    // The view is both the object whose fields are assigned and the root searched for the child
    // views.
    this(target, target);
  }

  @UiThread
  public ActionItemView_ViewBinding(ActionItemView target, View source) {
    this.target = target;

    target.imageSetting = Utils.findRequiredViewAsType(source, R.id.imageSetting, "field 'imageSetting'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject a repeated unbind().
    this.target = null;

    target.imageSetting = null;
    target.textTitle = null;
  }
}
