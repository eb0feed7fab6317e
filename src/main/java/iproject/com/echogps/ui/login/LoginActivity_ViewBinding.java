/*
 * Generated ButterKnife binder for LoginActivity. It builds on the base activity binding, looks up
 * every annotated view in the activity's decor view and stores it in the target's fields. For the
 * five clickable views it also installs click listeners that forward to the matching activity
 * method. unbind reverses this: it clears the fields and listeners and then lets the base binding
 * clean up. It must run at most once.
 */
package iproject.com.echogps.ui.login;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity_ViewBinding;
import iproject.com.echogps.views.CustomDrawerLayout;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    /**
     * Each clickable view is kept here as well as in the target, so unbind can still detach its
     * listener after the target's fields have been cleared.
     */
    private View imageScheduleView;
    private View buttonLoginView;
    private View textMapView;
    private View textSettingsView;
    private View buttonRegisterView;

    /**
     * Convenience constructor that searches the activity's whole window, starting from its decor
     * view.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs first, so the views it binds exist before this class binds its
        // own.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", RelativeLayout.class);

        View view;
        // For clickable views the lookup and the cast are split. The raw View keeps the listener,
        // and the description names both the field and the handler method for error messages.
        view = Utils.findRequiredView(source, R.id.imageSchedule, "field 'imageSchedule' and method 'schedule'");
        target.imageSchedule = Utils.castView(view, R.id.imageSchedule, "field 'imageSchedule'", ImageView.class);
        imageScheduleView = view;
        // ButterKnife's debouncing listener drops a click that arrives before a previous click has
        // finished being dispatched. A rapid double tap therefore loads only one fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.schedule();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'login'");
        target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
        buttonLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.textMap, "field 'textMap' and method 'map'");
        target.textMap = Utils.castView(view, R.id.textMap, "field 'textMap'", TextView.class);
        textMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.map();
            }
        });
        view = Utils.findRequiredView(source, R.id.textSettings, "field 'textSettings' and method 'settings'");
        target.textSettings = Utils.castView(view, R.id.textSettings, "field 'textSettings'", TextView.class);
        textSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.settings();
            }
        });
        // The account layout is only shown or hidden by the activity, so it gets a field but no
        // listener.
        target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'register'");
        target.buttonRegister = Utils.castView(view, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
        buttonRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        target.alphaLayout = Utils.findRequiredViewAsType(source, R.id.alphaLayout, "field 'alphaLayout'", LinearLayout.class);
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    }

    /**
     * Clearing this.target first makes a second call fail with IllegalStateException instead of
     * touching views that were already released.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.drawerLayout = null;
        target.container = null;
        target.avatarLayout = null;
        target.imageSchedule = null;
        target.buttonLogin = null;
        target.textMap = null;
        target.textSettings = null;
        target.layoutAccount = null;
        target.buttonRegister = null;
        target.alphaLayout = null;
        target.logoImageView = null;

        // The listeners' inner classes capture the binding, which holds the target, so each
        // listener is detached before its view reference is dropped.
        imageScheduleView.setOnClickListener(null);
        imageScheduleView = null;
        buttonLoginView.setOnClickListener(null);
        buttonLoginView = null;
        textMapView.setOnClickListener(null);
        textMapView = null;
        textSettingsView.setOnClickListener(null);
        textSettingsView = null;
        buttonRegisterView.setOnClickListener(null);
        buttonRegisterView = null;

        // The base binding is released last, after all subclass state is gone.
        super.unbind();
    }
}
