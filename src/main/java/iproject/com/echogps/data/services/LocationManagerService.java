/*
 * Runs as a bound Android service that collects fused location fixes, stores them in Realm through
 * RealmController and uploads the stored batch to the server through ApiInteractor. It works in
 * one of two modes: when HelperUtils.isRoadness() is true it is driven by a stored schedule and
 * posts to the locations endpoint; otherwise it is driven by the current network name and posts to
 * the track endpoint. A client binds, gets the instance from LocalBinder and must call setContext
 * with an Activity first, because the fields it fills are read everywhere else. Control then runs
 * from connect and the settings check, through onResult and startLocationUpdates, into
 * onLocationChanged, which stores each fix, decides whether to upload, and lets the response
 * handlers clear the stored rows on success. State shared across these calls includes currentTime,
 * timeForSchedule, refresh, first and notificationTitle, and results are sent out as broadcasts.
 */
package iproject.com.echogps.data.services;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import iproject.com.echogps.R;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.locations.LocationsData;
import iproject.com.echogps.data.model.locations.LocationsRequest;
import iproject.com.echogps.data.model.locations.LocationsResponse;
import iproject.com.echogps.data.model.locations.LocationsUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.model.realm.ScheduleDays;
import iproject.com.echogps.data.model.realm.TrackLocation;
import iproject.com.echogps.data.model.realm.UserLocations;
import iproject.com.echogps.data.model.schedule.Data;
import iproject.com.echogps.data.model.schedule.ScheduleRequest;
import iproject.com.echogps.data.model.track.TrackRequest;
import iproject.com.echogps.data.model.track.TrackResponse;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.data.receivers.NotificationReceiver;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.ConnectionUtils;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.ScheduleUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implements four callback interfaces so one instance gets client connection events, connection
 * failures, location fixes and the result of the location settings check.
 */
public class LocationManagerService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback<LocationSettingsResult> {

    /**
     * Broadcast for each fix, with the Location in EXTRA_LOCATION; onLocationChanged restricts it
     * to this app's package.
     */
    public static final String ACTION_LOCATION_CHANGED = "iproject.com.echogps.services.LOCATION_CHANGED";
    public static final String EXTRA_LOCATION = "LocationField";
    /**
     * Broadcast after the notification's close action has torn the service down in onStartCommand.
     */
    public static final String ACTION_LOCATION_CANCELED = "iproject.com.echogps.services.LOCATION_CANCELED";

    public static final String ACTION_PROCESS_CHANGED = "iproject.com.echogps.services.PROCESS_CHANGED";

    /**
     * Broadcast by setActive: true after a locations upload with no error, false after an error
     * response or a failed request.
     */
    public static final String ACTION_ACTIVE = "iproject.com.echogps.services.ACTION_ACTIVE";
    public static final String EXTRA_ACTIVE = "ActiveField";

    /**
     * Broadcast by setSchedule, telling receivers whether the current time falls inside a stored
     * schedule day.
     */
    public static final String ACTION_SCHEDULE = "iproject.com.echogps.services.ACTION_SCHEDULE";
    public static final String EXTRA_SCHEDULE = "ScheduleField";

    /**
     * Action set on the broadcast sent by the notification's close button; when it reaches
     * onStartCommand, the service stops updates and leaves the foreground.
     */
    public static final String NOTIFICATION_INTENT_CANCEL = "iproject.com.echogps.services.INTENT_CANCEL";

    /**
     * Holds the network listener and the upload subscriptions; destroy uses clear rather than
     * dispose, so the container can still take new subscriptions afterwards.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The same id is used for startForeground and notify, so each later notification replaces the
     * foreground one instead of adding another.
     */
    private static final int NOTIFICATION_ID = 101;

    /**
     * These request codes come back through the host Activity, which must forward
     * onRequestPermissionsResult and onActivityResult to this service.
     */
    public static final int REQUEST_ACCESS_LOCATION = 10;
    public static final int REQUEST_OPEN_GPS = 20;
    public static final int REQUEST_CHECK_SETTINGS = 30;

    /**
     * Fix interval requested from the fused provider: 5000 ms when HelperUtils.isDominosFlavor()
     * is true, 2000 ms otherwise.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = HelperUtils.isDominosFlavor() ? 5000 : 2000;
    /**
     * Half the requested interval, so 2500 ms or 1000 ms, which caps how often fixes arrive when
     * other apps ask for faster ones.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Latest connectivity snapshot from the network listener. It stays null until the first
     * emission and is never set in isRoadness mode; isTimeRangeValid treats null as outside the
     * active range.
     */
    private Connectivity connection;
    private final IBinder localBinder = new LocalBinder();

    private RealmController realmController;
    private SharedPreferencesUtils sharedPreferencesUtils;
    private ApiInteractor apiInteractor;
    private CurrentUser currentUser;
    private ScheduleUtils scheduleUtils;
    /**
     * Loaded in setContext; isTimeRangeValid loops over it in isRoadness mode, so it must be
     * non-null before the first fix.
     */
    private List<ScheduleDays> scheduleDays;
    private GoogleApiClient googleApiClient;
    private NotificationManager notificationManager;

    /**
     * Minimum seconds between uploads while moving, read from the "position_refresh" preference
     * with a default of 5.
     */
    private int refresh = 5;
    /**
     * True until startForeground has been called once; destroy sets it back to true, so the next
     * notification promotes the service to the foreground again.
     */
    private boolean first = true;
    /**
     * Baseline for the upload timer: set to a fix time after each upload and reset to now by
     * updateInterval.
     */
    private long currentTime = System.currentTimeMillis();
    /**
     * Time of the last schedule fetch; onLocationChanged fetches again once fixes are 5 or more
     * minutes past it.
     */
    private long timeForSchedule = System.currentTimeMillis();
    /**
     * Reused by isTimeRangeValid, which sets it to the current time before each schedule check.
     */
    private Calendar calendar = Calendar.getInstance();
    private LocationRequest locationRequest;
    private Context context;
    /**
     * Description shown in the notification: the search text until the first fix, then the located
     * text.
     */
    private String notificationTitle;


    public LocationManagerService() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Must be the first call after binding, and context must be an Activity, because dialogs,
     * permission requests and connectivity checks cast it. The first call builds and connects the
     * client; later calls keep the existing client and only restart updates with a freshly read
     * refresh value.
     */
    public void setContext(Context context) {
        this.context = context;

        sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);

        realmController = RealmController.getInstance();
        scheduleUtils = ScheduleUtils.getInstance();
        apiInteractor = ApiInteractor.getInstance(ApiClient.getInstance(sharedPreferencesUtils).getClient(), realmController);

        // Sets googleApiClient and notificationManager, and starts the first settings check.
        if (googleApiClient == null) {
            buildGoogleApiClient();
        } else {
            updateInterval();
        }

        startNetworkListener();

        this.scheduleDays = realmController.getSchedule();

        currentUser = realmController.getUser();

        // In isRoadness mode, receivers get the schedule state at once instead of waiting for the
        // first fix.
        if (HelperUtils.isRoadness()) {
            setSchedule(isTimeRangeValid());
            setActive(isTimeRangeValid());
        }

        notificationTitle = getString(R.string.location_service_notification_search_description);
    }

    /**
     * Left empty, so swiping the app's task away does not stop updates here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return localBinder;
    }

    /**
     * Only the NOTIFICATION_INTENT_CANCEL action is handled; a null intent or any other action
     * changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                if (action.equals(NOTIFICATION_INTENT_CANCEL)) {
                    destroy();
                    sendBroadcast(new Intent(ACTION_LOCATION_CANCELED));
                }
            }
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service on
        // its own.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * destroy runs before disconnect because stop only removes location updates while the client
     * is still connected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        destroy();
        disconnect();
    }

    /**
     * The client is built with context rather than the service, connected, and then the settings
     * check is issued straight away; the check's result comes back in onResult, which starts
     * updates.
     */
    public void buildGoogleApiClient() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();

        connect();

        // Read before the first fix, so the upload threshold matches the preference from the
        // start.
        refresh = sharedPreferencesUtils.get("position_refresh", 5);

        locationChecker(googleApiClient);
    }

    /**
     * Only the non-isRoadness mode needs the network name, so only that mode subscribes; each
     * emission replaces connection on the main thread, where onLocationChanged also reads it.
     */
    public void startNetworkListener() {
        if (!HelperUtils.isRoadness()) {
            compositeDisposable.add(
                    ReactiveNetwork.observeNetworkConnectivity(context)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(connection -> this.connection = connection)
            );
        }
    }

    public void connect() {
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Restarts updates with a reread refresh value, but only when the client is already connected;
     * otherwise it does nothing.
     */
    public void resume() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                updateInterval();
            }
        }
    }

    /**
     * Removes the fix listener without disconnecting, so resume can start updates again on the
     * same client.
     */
    public void stop() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        }
    }

    public void disconnect() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    /**
     * Cancels every notification this app has posted, clears the subscriptions, stops updates and
     * leaves the foreground. The client stays connected and first goes back to true, so the
     * service can be restarted later.
     */
    public void destroy() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }

        stop();
        stopForeground(true);
        first = true;
    }

    /**
     * Builds a high-accuracy request with the interval constants, stores it in locationRequest for
     * startLocationUpdates, and sends a settings check whose answer arrives in onResult.
     * setAlwaysShow asks for the settings dialog whenever a change is needed.
     */
    public void locationChecker(GoogleApiClient googleApiClient) {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(this);
    }

    /**
     * Stops updates first so the restart through locationChecker and onResult does not add a
     * second listener. The fix interval constants stay the same; only refresh and the currentTime
     * baseline change, so the next upload waits a full refresh from now.
     */
    public void updateInterval() {
        stopLocationUpdates();

        refresh = sharedPreferencesUtils.get("position_refresh", 5);

        currentTime = System.currentTimeMillis();

        locationChecker(googleApiClient);
    }

    /**
     * Requests both permissions only when neither is granted; if either one is held, nothing is
     * asked.
     */
    public void requestPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_ACCESS_LOCATION);
        }
    }

    /**
     * Only the first entry, fine location in the order requested, is checked. An empty result from
     * a cancelled request leads to the permission dialog, and a grant restarts the settings check.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACCESS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    locationChecker(googleApiClient);
                } else {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * After the system GPS screen the result code is ignored and updates are simply tried again,
     * because the user may or may not have turned location on. After the settings resolution
     * dialog, OK starts updates and cancel shows the explanation dialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_OPEN_GPS:
                startLocationUpdates();

                if (googleApiClient.isConnected()) {
                    locationChecker(googleApiClient);
                }

                break;
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        showLocationDialog();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Without either permission it asks for them, and the answer continues in
     * onRequestPermissionsResult. With permission but a disconnected client, nothing happens, and
     * updates start only through a later call.
     */
    public void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_ACCESS_LOCATION);
        } else if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * googleApiClient must already be built, because this dereferences it without a null check.
     */
    public void stopLocationUpdates() {
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    /**
     * Cancel finishes the host Activity and tears the service down. OK opens the system location
     * screen, whose result comes back as REQUEST_OPEN_GPS.
     */
    private void showLocationDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.location_service_enable_location_services);
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();

            Toast.makeText(context, R.string.location_service_please_enable_location_services, Toast.LENGTH_SHORT).show();

            ((Activity) context).finish();

            destroy();
        });
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            dialog.dismiss();

            openGpsSettings();
        });

        builder.show();
    }

    /**
     * Cancel finishes the host Activity and tears the service down. OK asks again through
     * requestPermission, which is skipped if either permission has been granted since.
     */
    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.location_service_enable_permission_message);
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();

            Toast.makeText(context, R.string.location_service_access_location_not_granted, Toast.LENGTH_SHORT).show();

            ((Activity) context).finish();

            destroy();
        });
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            dialog.dismiss();

            requestPermission();
        });

        builder.show();
    }

    public void openGpsSettings() {
        ((Activity) context).startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_OPEN_GPS);
    }

    /**
     * The first notification after connecting also promotes the service to the foreground, because
     * first is still true.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        showNotification();
    }

    /**
     * A suspended connection and a failed connection both show the dialog that asks the user to
     * enable location services.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        showLocationDialog();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        showLocationDialog();
    }

    /**
     * SUCCESS starts updates, RESOLUTION_REQUIRED opens the system dialog, whose answer arrives as
     * REQUEST_CHECK_SETTINGS, and any other status code is ignored.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    showLocationDialog();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                showLocationDialog();
                break;
        }
    }

    /**
     * Each fix is broadcast, shown in the notification and, when inside the active range, stored
     * locally; uploads send every stored row and are throttled by time and speed. With refresh 5,
     * a fix 7 s after currentTime at 20 km/h uploads at once. At 3 km/h it waits until 180 s have
     * passed.
     */
    @Override
    public void onLocationChanged(Location location) {
        notificationTitle = getString(R.string.location_service_notification_description);

        Timber.d("location: " + new Gson().toJson(location));

        final Intent intent = new Intent(ACTION_LOCATION_CHANGED);
        intent.setPackage(getPackageName());
        intent.putExtra(EXTRA_LOCATION, location);
        sendBroadcast(intent);

        showNotification();

        if (HelperUtils.isRoadness()) {
            // The absolute value covers fixes stamped earlier than timeForSchedule. For example, a
            // fix 6 minutes after service creation gives 6, which is at least 5, so the schedule
            // is fetched and the timer moves to that fix.
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(Math.round(Math.abs(location.getTime() - timeForSchedule)));

            if (minutes >= 5) {
                getSchedule();

                timeForSchedule = location.getTime();
            }
        }

        // Both modes decide here whether the fix is stored and may be uploaded at all.
        if (isTimeRangeValid()) {
            if (HelperUtils.isRoadness()) {
                setSchedule(true);
            }

            // Measured from the last upload, or from the last updateInterval, to this fix.
            long timeDifference = Math.round(Math.abs(location.getTime() - currentTime));

            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(timeDifference);

            Timber.d("speed: " + String.valueOf(HelperUtils.getKilometersPerHour(location.getSpeed())));

            // Only one of the two lists is filled, depending on the mode; the other stays empty
            // and is never sent.
            RealmList<UserLocations> locations = new RealmList<>();

            RealmList<TrackLocation> trackedLocations = new RealmList<>();

            if (HelperUtils.isRoadness()) {
                locations = captureLocations(location);
            } else {
                trackedLocations = captureTrackedLocations(location);
            }

            // Upload rule for a moving device: at least refresh seconds since the baseline, and at
            // least 5 from HelperUtils.getKilometersPerHour for the fix speed.
            if (seconds >= refresh && HelperUtils.getKilometersPerHour(location.getSpeed()) >= 5) {
                currentTime = location.getTime();

                Timber.d("seconds: " + String.valueOf(seconds));

                if (HelperUtils.isRoadness()) {
                    sendLocation(locations);
                } else {
                    trackLocation(trackedLocations);
                }
            } else if (seconds >= 180) {
                currentTime = location.getTime();

                Timber.d("seconds: " + String.valueOf(seconds));

                if (HelperUtils.isRoadness()) {
                    sendLocation(locations);
                } else {
                    trackLocation(trackedLocations);
                }
            }
        } else {
            // Out of range in isRoadness mode, the schedule is fetched on every fix and receivers
            // are told it is off. In the other mode, nothing is stored or sent.
            if (HelperUtils.isRoadness()) {
                getSchedule();

                timeForSchedule = location.getTime();
                setSchedule(false);
            }
        }
    }

    /**
     * Returns every stored row, plus the new fix unless it repeats the newest stored place. Units
     * come from "units_speed". The speed limit is a string only when "speed_limit" is on;
     * otherwise it stays null. A copy is sorted by mStamp to find the newest row. A repeat only
     * refreshes that row's stamp and adds nothing new to upload.
     */
    private RealmList<UserLocations> captureLocations(Location location) {
        boolean units = sharedPreferencesUtils.get("units_speed", false);
        String speed = null;

        if (sharedPreferencesUtils.get("speed_limit", false)) {
            // With "speed_limit" on and "limit" unset, this yields the string "10".
            speed = String.valueOf(sharedPreferencesUtils.get("limit", 10));
        }

        UserLocations userLocations = new UserLocations(location, units, speed);

        RealmList<UserLocations> userLocationsList = new RealmList<>();

        userLocationsList.addAll(realmController.getLocations());

        if (userLocationsList.size() > 0) {
            RealmList<UserLocations> locationsList = new RealmList<>();
            locationsList.addAll(userLocationsList);

            // Comparing o2 to o1 sorts newest first, so first() is the most recent stored
            // location.
            Collections.sort(locationsList, (o1, o2) -> HelperUtils.getTimeFromDate(o2.getMStamp()).compareTo(HelperUtils.getTimeFromDate(o1.getMStamp())));

            if (locationsList.first().isSameLocation(location)) {
                // Same place as the newest stored location: only refresh its timestamp
                for (UserLocations userLocation : userLocationsList) {
                    // The loop runs over the unsorted list to find the same row by id, and stops
                    // at the first match.
                    if (userLocation.getId() == locationsList.first().getId()) {
                        String stamp = HelperUtils.getUTCTimestamp();

                        realmController.setLocationMStamp(stamp, userLocation);
                        break;
                    }
                }
            } else {
                // The row is saved through realmController, and a separate UserLocations built
                // from the same fix is added to the list that will be uploaded.
                realmController.saveLocation(location, units, speed);

                userLocationsList.add(userLocations);
            }
        } else {
            realmController.saveLocation(location, units, speed);

            userLocationsList.add(userLocations);
        }

        return userLocationsList;
    }

    /**
     * Works like captureLocations on the tracked table. The speed limit goes only into the
     * TrackLocation added to the upload list, because saveTrackedLocation takes only the fix and
     * units.
     */
    private RealmList<TrackLocation> captureTrackedLocations(Location location) {
        boolean units = sharedPreferencesUtils.get("units_speed", false);
        String speed = null;

        if (sharedPreferencesUtils.get("speed_limit", false)) {
            speed = String.valueOf(sharedPreferencesUtils.get("limit", 10));
        }

        TrackLocation trackLocations = new TrackLocation(location, units, speed);

        RealmList<TrackLocation> trackLocationsList = new RealmList<>();

        trackLocationsList.addAll(realmController.getTrackedLocations());

        if (trackLocationsList.size() > 0) {
            RealmList<TrackLocation> locationsList = new RealmList<>();
            locationsList.addAll(trackLocationsList);

            Collections.sort(locationsList, (o1, o2) -> HelperUtils.getTimeFromDate(o2.getMStamp()).compareTo(HelperUtils.getTimeFromDate(o1.getMStamp())));

            if (locationsList.first().isSameLocation(location)) {
                // Same place as the newest stored location: only refresh its timestamp
                for (TrackLocation trackLocation : trackLocationsList) {
                    if (trackLocation.getId() == locationsList.first().getId()) {
                        String stamp = HelperUtils.getUTCTimestamp();

                        realmController.setLocationMStamp(stamp, trackLocation);
                        break;
                    }
                }
            } else {
                realmController.saveTrackedLocation(location, units);

                trackLocationsList.add(trackLocations);
            }
        } else {
            realmController.saveTrackedLocation(location, units);

            trackLocationsList.add(trackLocations);
        }

        return trackLocationsList;
    }

    /**
     * In isRoadness mode it returns true as soon as any stored day matches the current time, and
     * false for an empty schedule. Otherwise the active range depends only on the current network
     * name.
     */
    private boolean isTimeRangeValid() {
        if (HelperUtils.isRoadness()) {
            calendar.setTimeInMillis(System.currentTimeMillis());

            for (ScheduleDays scheduleDay : scheduleDays) {
                if (scheduleUtils.checkScheduleDay(calendar, scheduleDay)) {
                    return true;
                }
            }
        } else {
            if (connection == null) {
                return false;
            }

            // Tracking is active only away from the configured network
            String networkName = connection.getExtraInfo();
            // Wi-Fi names can come wrapped in double quotes, which are stripped before comparing,
            // so "\"Office\"" becomes Office. A connection without a name is never the
            // configured network.
            if (networkName != null && networkName.contains("\"")) networkName = networkName.replaceAll("\"", "");

            // With the ssid preference set to Office, a connection named Office gives false, and
            // any other name gives true.
            return !sharedPreferencesUtils.get("ssid", "").equals(networkName);
        }

        return false;
    }

    /**
     * Sends account id, user id, every stored row and refresh in one request, so currentUser must
     * be non-null. With no connection, nothing is sent, and the rows stay stored for the next
     * upload.
     */
    private void sendLocation(RealmList<UserLocations> userLocationsList) {
        // This local value shadows the field and reads the same key with the same default of 5.
        // It is only passed along with the upload.
        int refresh = sharedPreferencesUtils.get("position_refresh", 5);

        LocationsUser locationsUser = new LocationsUser(currentUser.getAccountId(), currentUser.getId(), userLocationsList, refresh, getApplicationContext());

        if (context != null) {
            if (ConnectionUtils.isConnectedToPrompt((Activity) context)) {
                compositeDisposable.add(apiInteractor.locations(new LocationsRequest(new LocationsData(locationsUser)))
                        .subscribe(response -> handleLocation(response),
                                this::handleLocationError));
            }
        }
    }

    /**
     * Authenticates with the "clocked_in_token" preference and sends every stored tracked row.
     * With no connection the rows stay stored, as in sendLocation.
     */
    private void trackLocation(RealmList<TrackLocation> trackLocationsList) {
        if (context != null) {
            if (ConnectionUtils.isConnectedToPrompt((Activity) context)) {
                compositeDisposable.add(apiInteractor.track(context, new TrackRequest(sharedPreferencesUtils.get("clocked_in_token", ""), trackLocationsList))
                        .subscribe(response -> handleLocation(response),
                                this::handleLocationError));
            }
        }
    }

    /**
     * Stored rows are removed only after a response without an error. After an error they are
     * kept, so the next upload sends them again along with newer ones.
     */
    private void handleLocation(LocationsResponse locationsResponse) {
        if (!locationsResponse.containsError()) {
            realmController.removeLocations();

            setActive(true);
        } else {
            setActive(false);
        }
    }

    /**
     * Rows are removed only when isSuccess is non-null and true; a null value keeps them. No
     * activity broadcast is sent in this mode.
     */
    private void handleLocation(TrackResponse trackResponse) {
        if (trackResponse.isSuccess() != null && trackResponse.isSuccess()) {
            realmController.removeTrackedLocations();
        }
    }

    /**
     * Stored rows are kept after a failed request. Only isRoadness mode tells receivers that it is
     * inactive.
     */
    private void handleLocationError(Throwable error) {
        Timber.e(error);

        if (HelperUtils.isRoadness()) {
            setActive(false);
        }
    }

    private void getSchedule() {
        if (ConnectionUtils.isConnectedToPrompt((Activity) context) && HelperUtils.isRoadness()) {
            // Fire-and-forget: this subscription is not added to compositeDisposable, so destroy
            // does not cancel it. A failed fetch is only logged.
            apiInteractor.schedule(new ScheduleRequest(new Data(currentUser.getId(), ""))).subscribe(scheduleResponse -> { }, Timber::e);
        }
    }

    /**
     * Rebuilt on every call so the description follows notificationTitle. Tapping opens
     * MainActivity in a cleared task, and the close icon broadcasts NOTIFICATION_INTENT_CANCEL to
     * NotificationReceiver.
     */
    private void showNotification() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final Intent notificationReceiverIntent = new Intent(this, NotificationReceiver.class);
        notificationReceiverIntent.setAction(NOTIFICATION_INTENT_CANCEL);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        PendingIntent pendingNotificationIntent = PendingIntent.getBroadcast(this, 12, notificationReceiverIntent, 0);

        RemoteViews view =
            new RemoteViews(getPackageName(), R.layout.view_notification);

        final Notification.Builder builder;

        // On Android O and later a notification needs a channel; its id and name are the app name,
        // and creating a channel that already exists adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelId = getString(R.string.app_name);

            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
            notificationManager.createNotificationChannel(channel);

            builder = new Notification.Builder(this, channelId);
        } else {
            builder = new Notification.Builder(this);
        }

        view.setTextViewText(R.id.notification_title, getString(R.string.app_name));
        view.setTextViewText(R.id.notification_description, notificationTitle);
        view.setImageViewResource(R.id.notification_image, R.drawable.icon_notificationv21);
        view.setImageViewResource(R.id.notification_collapse, R.drawable.icon_close);
        view.setOnClickPendingIntent(R.id.notification_collapse, pendingNotificationIntent);

        Notification notification;

        // Lollipop and later get the dedicated small icon; older versions fall back to the
        // launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = builder.setSmallIcon(R.drawable.icon_notificationv21)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContent(view)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build();
        } else {
            notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContent(view)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build();
        }

        // Only the first call enters the foreground; later calls update the same notification
        // through notify.
        if (first) {
            startForeground(NOTIFICATION_ID, notification);

            first = false;
        }

        // notificationManager is set only in buildGoogleApiClient; it is also dereferenced
        // unchecked above on Android O and later.
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Receivers listen for ACTION_ACTIVE and read EXTRA_ACTIVE.
     */
    public void setActive(boolean active) {
        Intent intent = new Intent(ACTION_ACTIVE);
        intent.putExtra(EXTRA_ACTIVE, active);
        sendBroadcast(intent);
    }

    /**
     * Receivers listen for ACTION_SCHEDULE and read EXTRA_SCHEDULE.
     */
    public void setSchedule(boolean schedule) {
        Intent intent = new Intent(ACTION_SCHEDULE);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        sendBroadcast(intent);
    }

    /**
     * Returned from onBind so a bound client can reach this instance and call setContext, resume,
     * stop and the result forwarding methods.
     */
    public class LocalBinder extends Binder {
        public LocationManagerService getService() {
            // Return this instance so clients can call public methods
            return LocationManagerService.this;
        }
    }
}
