/*
 * Robolectric tests of the map screen inside MainActivity. Each test starts with units_speed set
 * true and a started MainActivity, and keeps the GoogleMap from getMapAsync in a field. Location,
 * active, connectivity and battery broadcasts drive the info panel. The floating buttons switch
 * the map type and move the camera. The address and contacts dialogs are opened, searched and
 * closed. imageOf reports which drawable resource an ImageView was set from, and waitOutSearch
 * lets the dialogs' delayed search run and fails on any RxJava error it raised.
 */
package iproject.com.echogps.ui.map;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.services.LocationManagerService;
import iproject.com.echogps.ui.Screens;
import iproject.com.echogps.ui.addresses.AddressesDialog;
import iproject.com.echogps.ui.contacts.ContactsDialog;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private MainActivity main;
    private GoogleMap map;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        // Set before the activity starts, so speeds are shown in MPH.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).set("units_speed", true);
        main = Screens.startMain();
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(googleMap -> map = googleMap);
        // Runs the map callback, so map is set before any test uses it.
        TestSupport.idle();
    }

    /** The info panel follows the service's location (speed in the saved unit, accuracy) and active broadcasts, network and battery. */
    @Test
    public void infoPanelFollowsServiceBroadcasts() {
        // sendLocation uses 10 m/s; 10 × 3600 / 1609.344 ≈ 22.37 mph, shown as "22". An accuracy
        // of 80 gives the orange GPS icon.
        sendLocation(37.98, 80);
        assertEquals("22", Screens.text(main, R.id.textSpeed));
        assertEquals("MPH", Screens.text(main, R.id.textSpeedType));
        assertEquals(R.drawable.icon_gps_orange, imageOf(R.id.gpsSignalImageView));
        // The camera follows the fix exactly; the delta is 0.
        assertEquals(37.98, map.getCameraPosition().target.latitude, 0);

        // An active broadcast carrying true turns the online dot green.
        main.sendBroadcast(new Intent(LocationManagerService.ACTION_ACTIVE).putExtra(LocationManagerService.EXTRA_ACTIVE, true));
        TestSupport.idle();
        assertEquals(R.drawable.circle_green_white, imageOf(R.id.onlineImageView));

        // Installs a connected Wi-Fi network, and the connectivity broadcast makes the panel read
        // it again.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Level 15 of scale 100 is 15 %, which shows the low-battery icon.
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100));
        TestSupport.idle();
        assertEquals(R.drawable.icon_wifi, imageOf(R.id.cellTypeImageView));
        assertEquals(R.drawable.icon_battery_low, imageOf(R.id.imageViewBattery));
    }

    /** The floating controls reach the map; navigate opens AddressesDialog (cancel right after typing is safe) and the contacts button ContactsDialog. */
    @Test
    public void floatingControlsReachMapAndDialogs() throws Exception {
        sendLocation(37.98, 5);
        // Opens the FAB menu, so its sub-buttons are shown and clickable.
        Screens.click(main.findViewById(R.id.fabMenu));
        assertTrue(main.findViewById(R.id.fabMapView).isShown());
        Screens.click(main.findViewById(R.id.fabMapView));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        // After unfollow, the fix at 37.99 leaves the camera at 37.98; locate-me then recenters it
        // on the latest fix.
        Screens.click(main.findViewById(R.id.fabUnfollow));
        sendLocation(37.99, 5);
        assertEquals(37.98, map.getCameraPosition().target.latitude, 0);
        Screens.click(main.findViewById(R.id.fabLocateMe));
        assertEquals(37.99, map.getCameraPosition().target.latitude, 0);

        Screens.click(main.findViewById(R.id.layoutNavigate));
        // The dialog is found by its "AddressesDialog" tag, and its decor view is used to reach
        // its input views.
        View addresses = ((AddressesDialog) main.getSupportFragmentManager().findFragmentByTag("AddressesDialog")).getDialog().getWindow().getDecorView();
        ((EditText) addresses.findViewById(R.id.editSearch)).setText("hub");
        // Cancel is pressed right after typing, before the delayed search has run.
        Screens.click(addresses.findViewById(R.id.textCancel));
        waitOutSearch();
        Screens.click(main.findViewById(R.id.fabContacts));
        // ContactsDialog is shown from the map fragment's child manager, not the activity's, so it
        // is looked up there.
        Fragment mapFragment = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.title_map));
        assertTrue(mapFragment.getChildFragmentManager().findFragmentByTag("ContactsDialog") instanceof ContactsDialog);
    }

    /** A tap dials the number (none without one); only a local contact offers delete on long press; closing, also right after typing, drops server contacts; nothing -> empty state. */
    @Test
    public void contactsDialDeleteLocalAndEmptyState() throws Exception {
        RealmController realm = RealmController.getInstance();
        // One local contact is stored in Realm before the dialog opens.
        realm.saveContacts("local1", "Zoe Local", "5550101");
        View dialog = openContacts();
        RecyclerView list = dialog.findViewById(R.id.recyclerContact);
        // Four rows: the local contact plus three from the server, and the list fills
        // asynchronously.
        TestSupport.await(() -> list.getChildCount() == 4);
        // Row 1 has a number and starts an ACTION_DIAL intent; row 3 has none, so no activity
        // starts.
        Screens.click(list.getChildAt(1).findViewById(R.id.layoutContact));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+302101234567", dial.getDataString());
        Screens.click(list.getChildAt(3).findViewById(R.id.layoutContact));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A long press on server contact row 1 leaves its delete option hidden; the local one in
        // row 0 shows it.
        list.getChildAt(1).findViewById(R.id.layoutContact).performLongClick();
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.textDelete).getVisibility());
        list.getChildAt(0).findViewById(R.id.layoutContact).performLongClick();
        Screens.click(list.getChildAt(0).findViewById(R.id.textDelete));
        // Deleting removes the contact from Realm and from the adapter, 4 → 3, and the new row 0
        // is a server contact with delete hidden.
        assertNull(realm.findContact("local1"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.textDelete).getVisibility());

        ((EditText) dialog.findViewById(R.id.editSearch)).setText("m");
        // Closing right after typing "m" must leave no contacts in Realm: the server ones are
        // dropped and the local one is already deleted.
        Screens.click(dialog.findViewById(R.id.textClose));
        assertEquals(0, realm.getContacts().size());
        waitOutSearch();
        // Switches to user 2; the empty state that follows shows the server returns no contacts
        // for this user.
        realm.removeUser();
        realm.saveUser(new Gson().fromJson("{\"id\":\"2\",\"first_name\":\"Anna\",\"last_name\":\"Smith\"}", User.class));
        View empty = openContacts();
        // Waits for loading to hide before checking that the empty-state text is shown.
        TestSupport.await(() -> !empty.findViewById(R.id.loading).isShown());
        assertTrue(empty.findViewById(R.id.textNoContacts).isShown());
    }

    /**
     * Opens the contacts dialog with the FAB and returns its decor view, found through the map
     * fragment's child manager.
     */
    private View openContacts() {
        Screens.click(main.findViewById(R.id.fabContacts));
        Fragment mapFragment = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.title_map));
        return ((ContactsDialog) mapFragment.getChildFragmentManager().findFragmentByTag("ContactsDialog")).getDialog().getWindow().getDecorView();
    }

    /** Waits out the dialogs' 300 ms search debounce: a search that reaches a closed dialog's presenter fails. */
    private static void waitOutSearch() throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        // Routes errors that RxJava cannot deliver into the list instead of the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Sleeps past the 300 ms debounce in real time, and idle then runs any main-thread work
        // the search posted.
        Thread.sleep(400);
        TestSupport.idle();
        // Restores RxJava's default handler, so this test's collector does not stay installed.
        RxJavaPlugins.reset();
        // Comparing with an empty list prints any caught errors in the failure message.
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    /**
     * Builds a GPS fix with fixed longitude 23.72 and speed 10 m/s, sends it as the service's
     * location broadcast, and idles so the receivers run.
     */
    private void sendLocation(double latitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(23.72);
        location.setSpeed(10);
        location.setAccuracy(accuracy);
        main.sendBroadcast(new Intent(LocationManagerService.ACTION_LOCATION_CHANGED).putExtra(LocationManagerService.EXTRA_LOCATION, location));
        TestSupport.idle();
    }

    private int imageOf(int id) {
        // The shadow reports the resource id the drawable was created from, so the tests compare
        // icons by resource.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
