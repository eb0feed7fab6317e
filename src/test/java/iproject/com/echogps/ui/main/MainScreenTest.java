/*
 * Robolectric tests of MainActivity against the test server: navigation between fragments and how
 * the toolbar, menu and back key follow it, including across activity recreation; the schedule
 * list with pull-to-refresh offline and online; and logout back to LoginActivity followed by a
 * second user's login. assertScreen is the common check of which fragment is visible and what the
 * toolbar shows. refresh fires the swipe listener directly.
 */
package iproject.com.echogps.ui.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.model.schedule.ScheduleResponse;
import iproject.com.echogps.data.services.LocationManagerService;
import iproject.com.echogps.ui.Screens;
import iproject.com.echogps.ui.login.LoginActivity;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import com.google.gson.Gson;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Points all requests at TestSupport.server before every test.
        TestSupport.useServer();
    }

    /** Drawer toggle; toolbar image and menu on MAP/LIST, title elsewhere, never the app label; back returns to MAP, kept across recreation (so is the km/h unit); back closes the drawer, then asks on MAP. */
    @Test
    public void navigationMenuAndBack() {
        Screens.storeDriver();
        // The controller is kept, because the test later recreates the activity through it.
        ActivityController<MainActivity> controller = Screens.mainController(null);
        MainActivity main = controller.get();
        assertScreen(main, "Map", false, R.id.action_list);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        // Finds the drawer toggle by its content description; exactly one such view must exist in
        // the toolbar.
        toolbar.findViewsWithText(toggle, main.getString(R.string.drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, toggle.size());

        // Picks the toolbar's list item; idle runs the posted UI work before the screen is
        // checked.
        shadowOf(main).clickMenuItem(R.id.action_list);
        TestSupport.idle();
        assertScreen(main, "Deliveries", false, R.id.action_map);

        // Settings shows a text title and an empty menu, hence true and 0.
        Screens.click(main.findViewById(R.id.textSettings));
        assertScreen(main, "Settings", true, 0);
        // Results that arrive before the new instance is bound to the service again.
        shadowOf(main.getApplication()).declareComponentUnbindable(new ComponentName(main, LocationManagerService.class));
        // recreate builds a new activity instance; main must be reassigned, because the old
        // instance is gone.
        main = controller.recreate().get();
        // Empty permission and grant arrays, followed by a settings result of RESULT_OK, deliver
        // both results to the new instance; the screen must still be Settings afterwards.
        main.onRequestPermissionsResult(LocationManagerService.REQUEST_ACCESS_LOCATION, new String[0], new int[0]);
        main.onActivityResult(LocationManagerService.REQUEST_CHECK_SETTINGS, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertScreen(main, "Settings", true, 0);

        // Back from Settings returns to Map, with the image title and the list menu item.
        main.onBackPressed();
        TestSupport.idle();
        assertScreen(main, "Map", false, R.id.action_list);
        // After recreation the speed unit label still reads KM/H.
        assertEquals("KM/H", Screens.text(main, R.id.textSpeedType));
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // false turns off the animation, so the drawer is open at once when back is pressed.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // With the drawer open, back only closes it and shows no dialog; this relies on no dialog
        // having been shown earlier in this test.
        assertNull(ShadowDialog.getLatestDialog());
        drawer.closeDrawer(Gravity.START, false);
        main.onBackPressed();
        // The next back on MAP, with the drawer closed, asks for confirmation with
        // backpress_warning.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.backpress_warning), Screens.text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Confirming with the positive button finishes the activity.
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    /** SCHEDULE lists the stored days; pull to refresh asks again, shows what it stored and ends the spinner; done returns to MAP. */
    @Test
    public void scheduleListsRefreshesAndReturns() throws Exception {
        MainActivity main = Screens.startMain();
        // Waits until the startup fetch has stored all 7 days, so that fetch cannot land after the
        // overwrite below.
        TestSupport.await(() -> RealmController.getInstance().getSchedule().size() == 7);
        // Stores a one-day schedule, Monday 06:30 to 10:45, so the list's first row shows this
        // local data before the refresh.
        RealmController.getInstance().saveSchedule(new Gson().fromJson("{\"data\":[{\"day\":\"Monday\",\"hours\":[{\"from_time\":\"06:30\",\"to_time\":\"10:45\"}]}]}", ScheduleResponse.class));
        Screens.click(main.findViewById(R.id.imageSchedule));
        assertScreen(main, "Schedule", true, 0);
        RecyclerView days = main.findViewById(R.id.recyclerViewSchedule);
        // The list still shows 7 days after the one-day save.
        assertEquals(7, days.getAdapter().getItemCount());
        assertTrue(days.getChildAt(4).findViewById(R.id.textSchedule2).isShown());
        // Row 0 shows the Monday range saved above, formatted as "from - to".
        assertEquals("06:30 - 10:45", Screens.text(days.getChildAt(0), R.id.textSchedule1));

        // Baseline count of availability posts, used to show that only the online refresh sends a
        // request.
        int posted = TestSupport.server.posted("availability").size();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored after the offline refresh.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the refresh must end the spinner at once.
        refresh(swipe);
        assertFalse(swipe.isRefreshing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        refresh(swipe);
        // Online, the refresh finishes asynchronously, so the test waits for the spinner to stop.
        TestSupport.await(() -> !swipe.isRefreshing());
        // Exactly one new post across both refreshes, which shows that the offline one sent
        // nothing.
        assertEquals(posted + 1, TestSupport.server.posted("availability").size());
        TestSupport.idle();
        // After idle, row 0 is rebound with the server's stored range, which replaces the local
        // 06:30 - 10:45.
        assertEquals("00:00 - 23:59", Screens.text(days.getChildAt(0), R.id.textSchedule1));

        Screens.click(main.findViewById(R.id.imageDone));
        assertScreen(main, "Map", false, R.id.action_list);
    }

    /**
     * setRefreshing(true) alone does not call the listener. The private mListener field is read by
     * reflection and its onRefresh is called, so the code runs as it would after a swipe. This
     * depends on the support library keeping that field name.
     */
    private static void refresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /**
     * The fragment is looked up by its tag, which equals the title. Exactly one fragment may be
     * visible. The custom title view shows only when titleShown, and the toolbar image otherwise.
     * A menuItem of 0 means an empty menu; any other value means exactly that one item. For
     * example, Map expects the image and a single action_list item.
     */
    private static void assertScreen(MainActivity main, String title, boolean titleShown, int menuItem) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(title);
        assertTrue(title, fragment.isVisible());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        // A zero AND result means DISPLAY_SHOW_TITLE is cleared, so the action bar never shows the
        // app label.
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(titleShown, main.findViewById(R.id.activity_title).isShown());
        assertEquals(!titleShown, main.findViewById(R.id.activity_image).isShown());
        if (titleShown) {
            assertEquals(title, Screens.text(main, R.id.activity_title));
        }
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(menuItem == 0 ? 0 : 1, toolbar.getMenu().size());
        if (menuItem != 0) {
            assertNotNull(toolbar.getMenu().findItem(menuItem));
        }
    }

    /** Logout clears Realm and the flag, opens login, stops the service; the next user shows (initials, no avatar). */
    @Test
    public void logoutClearsStorageAndOpensLogin() throws Exception {
        MainActivity main = Screens.startMain();
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(main);
        // Sets the flag first; the later read uses a default of true, so a logout that only left
        // it alone would fail.
        preferences.set("is_user_logged_in", true);
        Screens.click(main.findViewById(R.id.buttonLogout));

        // The logout tap finishes the activity, empties Realm and clears the flag.
        assertTrue(main.isFinishing());
        assertNull(RealmController.getInstance().getUser());
        assertFalse(preferences.get("is_user_logged_in", true));
        // LocationManagerService must be the next service stopped by the activity.
        assertEquals(LocationManagerService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // The intent that logout started is fed into a new LoginActivity, and Anna's login then
        // opens a fresh MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        MainActivity next = Screens.mainController(Screens.login(login, "anna@example.com", "anna2024")).get();
        assertEquals("Anna Smith", Screens.text(next, R.id.textUserName));
        // Initials come from first and last name, "Anna Smith" giving "AS", and show because this
        // user loads no avatar.
        assertEquals("AS", Screens.text(next, R.id.textLetters));
        assertEquals(View.VISIBLE, next.findViewById(R.id.textLetters).getVisibility());
    }
}
