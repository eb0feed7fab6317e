/*
 * Assigns a RegisterFragment's webView from a root view, throwing if the view is missing or is not
 * a WebView. unbind() clears that field and throws if it is called a second time.
 */
package iproject.com.echogps.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

/**
 * Binds RegisterFragment's required WebView.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field is cleared is what makes a repeated unbind() fail at the
    // check above.
    this.target = null;

    target.webView = null;
  }
}
