/*
 * Binds MainActivity's annotated fields to views looked up by id under the source view, wires four
 * click handlers, and undoes both in unbind. Each lookup throws with a message naming the field if
 * the id is missing or the view has the wrong type, so the layout must contain every id used here.
 * The clicked views are kept in fields so that unbind can remove their listeners. unbind can run
 * only once; a second call throws IllegalStateException.
 */
package iproject.com.echogps.ui.main;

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

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * The four views that get click listeners, kept so unbind can detach them.
   */
  private View scheduleClickView;
  private View logoutClickView;
  private View mapClickView;
  private View settingsClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first and binds what BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", RelativeLayout.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.imageProfile, "field 'imageProfile'", ImageView.class);
    target.textLetters = Utils.findRequiredViewAsType(source, R.id.textLetters, "field 'textLetters'", TextView.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the same
    // view also needs a listener; the message names both the field and the method for error
    // reports.
    view = Utils.findRequiredView(source, R.id.imageSchedule, "field 'imageSchedule' and method 'schedule'");
    target.imageSchedule = Utils.castView(view, R.id.imageSchedule, "field 'imageSchedule'", ImageView.class);
    scheduleClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls the handler, so a
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.schedule();
      }
    });
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", LinearLayout.class);
    target.userNameHeader = Utils.findRequiredViewAsType(source, R.id.userNameHeader, "field 'userNameHeader'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserName, "field 'textUserName'", TextView.class);
    target.textStoreTitle = Utils.findRequiredViewAsType(source, R.id.textStoreTitle, "field 'textStoreTitle'", TextView.class);
    target.textStore = Utils.findRequiredViewAsType(source, R.id.textStore, "field 'textStore'", TextView.class);
    // Same pattern as imageSchedule, routing the click to MainActivity.logout.
    view = Utils.findRequiredView(source, R.id.buttonLogout, "field 'buttonLogout' and method 'logout'");
    target.buttonLogout = Utils.castView(view, R.id.buttonLogout, "field 'buttonLogout'", Button.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    // textMap and textSettings follow the same pattern, calling map and settings.
    view = Utils.findRequiredView(source, R.id.textMap, "field 'textMap' and method 'map'");
    target.textMap = Utils.castView(view, R.id.textMap, "field 'textMap'", TextView.class);
    mapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSettings, "field 'textSettings' and method 'settings'");
    target.textSettings = Utils.castView(view, R.id.textSettings, "field 'textSettings'", TextView.class);
    settingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settings();
      }
    });
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", LinearLayout.class);
    target.buttonRegister = Utils.findRequiredViewAsType(source, R.id.buttonRegister, "field 'buttonRegister'", Button.class);
    target.alphaLayout = Utils.findRequiredViewAsType(source, R.id.alphaLayout, "field 'alphaLayout'", LinearLayout.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared right after this check, so any later call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the references to the view tree while the activity object
    // may still be held.
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.container = null;
    target.avatarLayout = null;
    target.framelayout = null;
    target.imageProfile = null;
    target.textLetters = null;
    target.imageSchedule = null;
    target.layoutUser = null;
    target.userNameHeader = null;
    target.textUserName = null;
    target.textStoreTitle = null;
    target.textStore = null;
    target.buttonLogout = null;
    target.buttonLogin = null;
    target.textMap = null;
    target.textSettings = null;
    target.layoutAccount = null;
    target.buttonRegister = null;
    target.alphaLayout = null;
    target.logoImageView = null;

    // Removing the listeners detaches the anonymous classes that hold the target from views that
    // may outlive this binding.
    scheduleClickView.setOnClickListener(null);
    scheduleClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    mapClickView.setOnClickListener(null);
    mapClickView = null;
    settingsClickView.setOnClickListener(null);
    settingsClickView = null;

    // The base class's bindings are cleared last.
    super.unbind();
  }
}
