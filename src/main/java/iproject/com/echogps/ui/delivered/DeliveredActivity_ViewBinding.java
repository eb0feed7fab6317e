/*
 * Wires DeliveredActivity's annotated fields and its OK click to the views of a layout, and undoes
 * that in unbind. The constructor looks up each view by id and throws if one is missing or has the
 * wrong type. Clicks on the OK button go to target.ok(). unbind may be called only once: it nulls
 * the target's fields and the click listener so the views no longer reference the activity.
 */
package iproject.com.echogps.ui.delivered;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity_ViewBinding;

public class DeliveredActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeliveredActivity target;

  private View fabOkView;

  @UiThread
  public DeliveredActivity_ViewBinding(DeliveredActivity target) {
    // With no explicit root, the window's decor view is searched. The layout must already be set,
    // or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveredActivity_ViewBinding(final DeliveredActivity target, View source) {
    // The base binding runs first here and last in unbind, so its work wraps this class's own
    // bindings.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.fabOk, "field 'fabOk' and method 'ok'");
    target.fabOk = Utils.castView(view, R.id.fabOk, "field 'fabOk'", FloatingActionButton.class);
    fabOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textName = null;
    target.signaturePad = null;
    target.fabOk = null;

    fabOkView.setOnClickListener(null);
    fabOkView = null;

    super.unbind();
  }
}
