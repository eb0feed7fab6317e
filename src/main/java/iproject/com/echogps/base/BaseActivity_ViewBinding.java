/*
 * Binds BaseActivity's optional title text view and image view, found under the window's decor
 * view or a given root, and clears both fields on unbind.
 */
package iproject.com.echogps.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with this id, so
    // BaseActivity code must allow for a missing title or image.
    target.activity_title = Utils.findOptionalViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.activity_image = Utils.findOptionalViewAsType(source, R.id.activity_image, "field 'activity_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Unbinding works only once, because the target is cleared before the fields; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_title = null;
    target.activity_image = null;
  }
}
