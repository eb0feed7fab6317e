/*
 * Shared helpers for the screen tests. They store a fixed driver in Realm, open MainActivity with
 * location granted and bound to a real LocationManagerService, and log in through the form. They
 * also read text and click views, idling the main looper after each action. The screen tests call
 * TestSupport.useServer before these helpers, so the singletons and Realm they use start fresh.
 */
package iproject.com.echogps.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.services.LocationManagerService;
import iproject.com.echogps.ui.login.LoginActivity;
import iproject.com.echogps.ui.main.MainActivity;

import com.google.gson.Gson;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests. */
public final class Screens {

    private Screens() { }

    /** Stores the driver (no avatar) and opens MainActivity. */
    public static MainActivity startMain() {
        storeDriver();
        return mainController(null).get();
    }

    public static void storeDriver() {
        // Parsed with Gson, so the keys follow the server's JSON names. Id "1" is the same user
        // the presenter tests give addresses and contacts to.
        RealmController.getInstance().saveUser(new Gson().fromJson("{\"id\":\"1\",\"first_name\":\"John\",\"last_name\":\"Driver\",\"avatar_url\":\"\",\"account_id\":\"10\"}", User.class));
    }

    /** Location granted; Robolectric binds services to a null binder, so the service's own is registered. */
    public static ActivityController<MainActivity> mainController(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before the activity starts, so it does not stop at
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManagerService service = Robolectric.setupService(LocationManagerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationManagerService.class), service.onBind(null));
        // The intent may be null for a plain launch, as startMain passes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs work posted during setup before callers inspect the screen.
        TestSupport.idle();
        return controller;
    }

    /** Logs in through the form; returns the intent it starts. */
    public static Intent login(LoginActivity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.editEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        click(login.findViewById(R.id.imageLogin));
        // Polls until the activity is finishing, the sign that the login answer came back and the
        // next screen was requested.
        TestSupport.await(login::isFinishing);
        // Robolectric only records the start, so the caller receives the intent and builds the
        // next activity itself.
        return shadowOf(login).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // The id must name a TextView or subclass under root; another view type fails the cast,
        // and a missing one gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idling lets ButterKnife's debounce accept the next tap. */
    public static void click(View view) {
        // performClick runs the listener synchronously; the idle that follows runs anything it
        // posted.
        view.performClick();
        TestSupport.idle();
    }
}
