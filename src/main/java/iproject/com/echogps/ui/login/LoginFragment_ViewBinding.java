/*
 * Generated ButterKnife binder for LoginFragment. It runs against the inflated fragment view and
 * stores the five annotated views in the fragment's fields. The QR layout, login image and
 * register button get click listeners that forward to scan(), login() and register(). unbind
 * clears fields and listeners, and throws if called a second time.
 */
package iproject.com.echogps.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    private View layoutQRView;
    private View imageLoginView;
    private View buttonRegisterView;

    /**
     * Unlike the activity binding, this implements Unbinder directly and has no decor-view
     * constructor. The caller must pass the fragment's root view as source.
     */
    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layoutQR, "field 'layoutQR' and method 'scan'");
        target.layoutQR = Utils.castView(view, R.id.layoutQR, "field 'layoutQR'", LinearLayout.class);
        layoutQRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
        // The two text fields carry no click handler; they are only read when login() runs.
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageLogin, "field 'imageLogin' and method 'login'");
        target.imageLogin = Utils.castView(view, R.id.imageLogin, "field 'imageLogin'", ImageView.class);
        imageLoginView = view;
        // The login image uses the debouncing listener, so a quick double tap sends one login
        // request. The Go key path in LoginFragment does not pass through this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'register'");
        target.buttonRegister = Utils.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
        buttonRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    /**
     * Fields are nulled before the listeners are removed; the saved View references keep the
     * listeners reachable for removal.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutQR = null;
        target.editEmail = null;
        target.editPassword = null;
        target.imageLogin = null;
        target.buttonRegister = null;

        layoutQRView.setOnClickListener(null);
        layoutQRView = null;
        imageLoginView.setOnClickListener(null);
        imageLoginView = null;
        buttonRegisterView.setOnClickListener(null);
        buttonRegisterView = null;
    }
}
