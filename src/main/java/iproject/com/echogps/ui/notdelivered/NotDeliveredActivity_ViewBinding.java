/*
 * Connects NotDeliveredActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that on unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For the four clickable views it installs a debouncing listener that calls
 * the matching activity method. It keeps those views so unbind can detach the listeners, clear the
 * activity's fields and then let the base binding clear its own.
 */
package iproject.com.echogps.ui.notdelivered;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity_ViewBinding;

public class NotDeliveredActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private NotDeliveredActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View absentView;
  private View notAcceptView;
  private View otherView;
  private View okView;

  @UiThread
  public NotDeliveredActivity_ViewBinding(NotDeliveredActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotDeliveredActivity_ViewBinding(final NotDeliveredActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.textAbsent, "field 'textAbsent' and method 'absent'");
    target.textAbsent = Utils.castView(view, R.id.textAbsent, "field 'textAbsent'", TextView.class);
    absentView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls absent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.absent();
      }
    });
    view = Utils.findRequiredView(source, R.id.textNotAccept, "field 'textNotAccept' and method 'notAccept'");
    target.textNotAccept = Utils.castView(view, R.id.textNotAccept, "field 'textNotAccept'", TextView.class);
    notAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.textOther, "field 'textOther' and method 'other'");
    target.textOther = Utils.castView(view, R.id.textOther, "field 'textOther'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
    target.editOther = Utils.findRequiredViewAsType(source, R.id.editOther, "field 'editOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fabOk, "field 'fabOk' and method 'ok'");
    target.fabOk = Utils.castView(view, R.id.fabOk, "field 'fabOk'", FloatingActionButton.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    NotDeliveredActivity target = this.target;
    // A second unbind fails loudly instead of clearing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textAbsent = null;
    target.textNotAccept = null;
    target.textOther = null;
    target.editOther = null;
    target.fabOk = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    absentView.setOnClickListener(null);
    absentView = null;
    notAcceptView.setOnClickListener(null);
    notAcceptView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    okView.setOnClickListener(null);
    okView = null;

    // Runs last, after this subclass's own references are released.
    super.unbind();
  }
}
