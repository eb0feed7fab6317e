/*
 * Drives the location service end to end. Each test logs in over the real interactor, opens
 * MainActivity bound to a created LocationManagerService, then feeds GPS fixes through
 * Robolectric's shadow LocationManager. It checks what reaches the Realm store, the "lat" upload
 * endpoint and the ACTION_ACTIVE broadcasts. setUp resets app state through TestSupport.useServer,
 * but the CompanyServer it returns is reused while set, so upload and fetch counts are compared
 * with counts read earlier in the same test. open must run before fix, because fix uses the shadow
 * and the start time that open sets.
 */
package iproject.com.echogps.data.services;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import companyserver.CompanyServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.login.LoginRequest;
import iproject.com.echogps.data.model.login.LoginResponse;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LocationManagerService as MainActivity starts and binds it, fed fixes through the
 * platform LocationManager behind the Play services stand-in, uploading to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CompanyServer server;
    private ServiceController<LocationManagerService> service;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    /**
     * Shadow of the platform LocationManager: fixes are injected through it, and its registered
     * listeners show whether the service is currently tracking.
     */
    private ShadowLocationManager gps;
    private RealmController realm;
    /**
     * Wall-clock base taken right after MainActivity is set up; every fix time is an offset from
     * it.
     */
    private long start;
    /**
     * Counts injected fixes so each one gets a strictly increasing elapsed-realtime stamp.
     */
    private int fixes;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.useServer();
        realm = RealmController.getInstance();
    }

    /** Logs in through ApiInteractor, stores the user and opens MainActivity bound to the service. */
    private void open(String email, String password, boolean granted, boolean gpsOn) throws Exception {
        // The login answer arrives asynchronously, so await keeps idling the main looper until
        // this list is non-empty; answers.get(0) below depends on that wait.
        List<LoginResponse> answers = new ArrayList<>();
        ApiInteractor.getInstance(ApiClient.getInstance(SharedPreferencesUtils.getInstance(app)).getClient(), realm)
                .login(new LoginRequest(email, password)).subscribe(answers::add);
        TestSupport.await(() -> !answers.isEmpty());
        // Uploads carry this stored user's id, which errorAnswerKeepsPointsAndSendsInactive later
        // changes to provoke an error answer.
        realm.saveUser(answers.get(0).getData());
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // With gpsOn false the GPS provider reports disabled, which is how
        // settingsOffAndPermissionDeniedShowDialogs reaches the location-settings request.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        // The service is created but not started; its binder is registered next, so the
        // bindService call from MainActivity connects to this same instance that the tests
        // inspect.
        service = Robolectric.buildService(LocationManagerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationManagerService.class), service.get().onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        // Read after setup, so a fix passed 10 seconds carries a time exactly 10000 ms after this
        // point.
        start = System.currentTimeMillis();
        TestSupport.idle();
    }

    /** A GPS fix with the time the given seconds after the service started, speed in m/s. */
    private void fix(int seconds, double lat, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(23.7);
        location.setSpeed(speed);
        // For example, fix(30, ...) gets the time start + 30000 ms.
        location.setTime(start + seconds * 1000L);
        // 10^10 ns is 10 s, so the first fix gets 10 s, the second 20 s and so on, regardless of
        // the seconds argument.
        location.setElapsedRealtimeNanos(++fixes * 10000000000L);
        gps.simulateLocation(location);
        // Idling delivers the simulated location to listeners on the main looper before the test
        // checks the store or the server.
        TestSupport.idle();
    }

    private Boolean lastActive() {
        Boolean active = null;
        // Walks every recorded broadcast, so the result is the extra of the latest ACTION_ACTIVE
        // broadcast, or null if none was sent since the list was last cleared.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (LocationManagerService.ACTION_ACTIVE.equals(intent.getAction())) {
                // A missing extra reads as false.
                active = intent.getBooleanExtra(LocationManagerService.EXTRA_ACTIVE, false);
            }
        }
        return active;
    }

    /** Number of points in the given upload to "lat". */
    private int sent(int upload) {
        // Follows data.users[0].locations in the posted body. upload indexes all "lat" posts the
        // server has recorded, which is why callers pass offsets from their before count.
        JsonObject user = server.posted("lat").get(upload).getAsJsonObject("data").getAsJsonArray("users").get(0).getAsJsonObject();
        return user.getAsJsonArray("locations").size();
    }

    private int uploads() {
        return server.posted("lat").size();
    }

    @Test
    public void uploadsFixesByRefreshSpeedAndStandingTime() throws Exception {
        open("driver@example.com", "secret", true, true);
        // Waits until the seven schedule entries the server returns for this user are stored, so
        // the fixes below are judged against a schedule.
        TestSupport.await(() -> realm.getSchedule().size() == 7);
        int before = uploads();

        // A slow fix followed, 10 s later, by another at the same latitude adds no point. The
        // stored point's mStamp is backdated between them, and fix(20) is expected to overwrite
        // it, leaving one point with a new stamp.
        fix(10, 37.1, 0.5f);
        realm.setLocationMStamp("2000-01-01 00:00:00", realm.getLocations().get(0));
        fix(20, 37.1, 0.5f);
        assertEquals(1, realm.getLocations().size());
        assertNotEquals("2000-01-01 00:00:00", realm.getLocations().get(0).getMStamp());

        // Cleared so lastActive reports only what the coming upload causes.
        shadowOf(app).clearBroadcastIntents();
        // A 3 m/s fix at a new latitude triggers one upload carrying both stored points with
        // refresh 5. The broadcast reports active, and the store is empty once the server accepts
        // them.
        fix(30, 37.2, 3f);
        TestSupport.await(() -> uploads() == before + 1 && realm.getLocations().isEmpty());
        assertEquals(2, sent(before));
        assertEquals(5, server.posted("lat").get(before).getAsJsonObject("data").getAsJsonArray("users").get(0).getAsJsonObject().get("refresh").getAsInt());
        assertEquals(Boolean.TRUE, lastActive());

        // A fast fix, a slow one, then a slow one 151 s later (211 − 60) are expected to end in
        // one more upload of three points.
        fix(33, 37.3, 3f);
        fix(60, 37.4, 0.5f);
        fix(211, 37.5, 0.5f);
        TestSupport.await(() -> uploads() == before + 2 && realm.getLocations().isEmpty());
        assertEquals(3, sent(before + 1));
    }

    @Test
    public void errorAnswerKeepsPointsAndSendsInactive() throws Exception {
        open("driver@example.com", "secret", true, true);
        TestSupport.await(() -> realm.getSchedule().size() == 7);
        // A user id the server does not know: the upload is answered with an error.
        Realm.getDefaultInstance().beginTransaction();
        realm.getUser().setId("99");
        Realm.getDefaultInstance().commitTransaction();
        shadowOf(app).clearBroadcastIntents();

        // A fast fix that would otherwise upload. The error answer must broadcast inactive and
        // leave the point stored.
        fix(10, 37.1, 3f);
        TestSupport.await(() -> lastActive() != null);
        assertEquals(Boolean.FALSE, lastActive());
        assertEquals(1, realm.getLocations().size());

        // A fix repeating a stored fix's time is not stored again; later fixes still are.
        fix(10, 37.2, 3f);
        // Both fix(10) calls carry the time start + 10000 ms, so only fix(20) raises the stored
        // count from 1 to 2.
        fix(20, 37.3, 3f);
        assertEquals(2, realm.getLocations().size());
    }

    @Test
    public void outsideScheduleNothingIsStoredOrSent() throws Exception {
        // Read before open, because the shared server keeps earlier posts and open itself triggers
        // an availability fetch.
        int before = uploads();
        int fetches = server.posted("availability").size();
        open("anna@example.com", "anna2024", true, true);

        // Outside a window each fix only asks for the schedule again (one more ask at the start).
        fix(10, 37.1, 3f);
        fix(200, 37.2, 0.5f);
        // Three new availability posts: one after opening plus one for each of the two fixes.
        TestSupport.await(() -> server.posted("availability").size() == fetches + 3);
        assertEquals(before, uploads());
        assertEquals(0, realm.getLocations().size());

        // With the server unreachable the fetch fails and is only logged.
        List<Throwable> errors = new ArrayList<>();
        // An Rx error with no onError to receive it goes to this handler, so an empty list at the
        // end shows the failed fetch was handled inside the app.
        RxJavaPlugins.setErrorHandler(errors::add);
        ShadowLog.clear();
        // Port 1 on localhost is used so the next schedule fetch cannot connect.
        ApiInteractor.getInstance(null, null).refreshApiInterface(ApiClient.setupRetrofitClient("http://localhost:1"));
        fix(400, 37.3, 3f);
        // Ends on whichever comes first, an escaped Rx error or an error-level log; the log was
        // cleared above so older entries cannot end the wait at once.
        TestSupport.await(() -> !errors.isEmpty() || ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR));
        // Reset before asserting, so a failing assert does not leave the handler installed for
        // later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void notificationCloseCancelsAndMainActivityOffersResume() throws Exception {
        open("driver@example.com", "secret", true, true);
        NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Exactly one listener shows tracking started when MainActivity opened.
        assertEquals(1, gps.getLocationUpdateListeners().size());
        // Two pause/resume cycles run before the dialog baseline, so anything they show is counted
        // before the close.
        main.pause().resume().pause().resume();
        int dialogs = ShadowDialog.getShownDialogs().size();

        // The close button of the notification as the system shows it, then the start it asks for.
        notification.contentView.apply(app, null).findViewById(R.id.notification_collapse).performClick();
        TestSupport.idle();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Robolectric records the start request but does not run it, so the last recorded intent
        // is delivered to the same service by hand with start id 2.
        service.withIntent(started.get(started.size() - 1)).startCommand(0, 2);
        TestSupport.idle();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // Closing must stop updates, remove the notification and leave exactly one new
        // MainActivity dialog carrying the tracking-stopped message.
        assertEquals(activity.getString(R.string.location_service_tracking_stopped), message());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // Its positive button resumes tracking, registering one listener again.
        assertEquals(1, gps.getLocationUpdateListeners().size());
    }

    @Test
    public void settingsOffAndPermissionDeniedShowDialogs() throws Exception {
        open("driver@example.com", "secret", false, false);
        // With GPS off, opening requests a settings screen for result; answering it cancelled
        // yields the enable-location-services dialog.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.location_service_enable_location_services), message());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button asks for settings again. The provider is switched on before this
        // second cancelled result, so the check passes and a permission request follows.
        TestSupport.idle();
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertEquals(LocationManagerService.REQUEST_ACCESS_LOCATION, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Permission results are delivered by hand; a denial shows the permission message.
        activity.onRequestPermissionsResult(LocationManagerService.REQUEST_ACCESS_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.location_service_enable_permission_message), message());

        // The shadow grant comes first, so any permission check made while handling the granted
        // result also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(LocationManagerService.REQUEST_ACCESS_LOCATION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.idle();
        assertEquals(1, gps.getLocationUpdateListeners().size());
    }

    private String message() {
        // Relies on the dialog putting its text in the standard android.R.id.message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
