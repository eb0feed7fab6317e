/*
 * Keeps the map and its info bar in step with the device. One receiver, registered in onResume and
 * removed in onPause, takes location and active-state broadcasts from LocationManagerService along
 * with connectivity and battery changes. Each fix updates speed and accuracy in the info bar and
 * moves the single marker, and the camera follows only while follow mode is on. The map arrives
 * asynchronously, so showLocation does nothing until onMapReady stores it and then draws the last
 * fix the info bar holds. The fragment forwards its lifecycle calls to the MapView by hand.
 */
package iproject.com.echogps.ui.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;
import iproject.com.echogps.data.services.LocationManagerService;
import iproject.com.echogps.interfaces.FloatingListener;
import iproject.com.echogps.ui.contacts.ContactsDialog;
import iproject.com.echogps.utils.SharedPreferencesUtils;
import iproject.com.echogps.views.FloatingView;
import iproject.com.echogps.views.MapInfoView;

/**
 * The map screen: the user's marker, the info bar fed by the location service, network and
 * battery broadcasts, and the floating map controls.
 */
public class MapFragment extends BaseFragment implements FloatingListener, OnMapReadyCallback {

    /**
     * Zoom used every time the camera centres on a fix; larger values zoom in further.
     */
    private static final float ZOOM = 16f;

    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.mapInfoView) MapInfoView mapInfoView;
    @BindView(R.id.floatingView) FloatingView floatingView;

    private GoogleMap googleMap;
    private Marker marker;
    /**
     * While true every new fix moves the camera; matches FloatingView's initial state.
     */
    private boolean following = true;

    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment returns getView() instead of inflating here, so the views used below must
        // already be bound by this call.
        super.onCreateView(inflater, container, savedInstanceState);
        // MapView needs its lifecycle forwarded by hand, and onCreate must come before
        // getMapAsync.
        mapView.onCreate(savedInstanceState);
        // onMapReady runs later, and googleMap stays null until it does.
        mapView.getMapAsync(this);
        floatingView.setFloatingListener(this);
        boolean isMiles = SharedPreferencesUtils.getInstance(getContext()).get("units_speed", false);
        // The view saves and restores its own unit, so it is set as well as the label.
        mapInfoView.setMph(isMiles);
        mapInfoView.setSpeedUnit(isMiles);
        return getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManagerService.ACTION_LOCATION_CHANGED);
        intentFilter.addAction(LocationManagerService.ACTION_ACTIVE);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Sticky: the current battery state is delivered as soon as the receiver is registered.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The registration is paired with the unregister call in onPause, so each resume adds
        // exactly one registration.
        getContext().registerReceiver(broadcastReceiver, intentFilter);
        // Fills the network icon straight away rather than waiting for the next connectivity
        // change.
        showNetwork(getContext());
    }

    @Override
    public void onPause() {
        // No broadcast reaches the views while the fragment is paused, and the next fix after
        // resume brings them up to date.
        getContext().unregisterReceiver(broadcastReceiver);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Draws the last fix held by the info bar right away, so the user does not wait for the
        // next broadcast; before any fix this does nothing.
        showLocation(mapInfoView.getCurrentLocation(), true);
    }

    @OnClick(R.id.fabContacts)
    public void contacts() {
        ContactsDialog.newInstance().show(getChildFragmentManager(), "ContactsDialog");
    }

    @Override
    public void onLocateMe() {
        showLocation(mapInfoView.getCurrentLocation(), true);
    }

    @Override
    public void onFollowMe(boolean isChecked) {
        // With follow mode off the marker still moves, but the camera stays where the user left
        // it.
        following = isChecked;
    }

    @Override
    public void onChangeMapType(int mapType) {
        // The value from FloatingView is passed to the map unchanged.
        googleMap.setMapType(mapType);
    }

    /**
     * Places the marker at the fix and optionally centres the camera on it. Nothing happens before
     * the map is ready or the first fix.
     */
    private void showLocation(Location location, boolean moveCamera) {
        if (googleMap == null || location == null) return;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // There is one marker for the fragment's lifetime: it is created on the first fix and
        // moved after that.
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions().position(latLng));
        } else {
            marker.setPosition(latLng);
        }
        if (moveCamera) {
            // This both centres the camera and resets the zoom to ZOOM, so any zoom the user set
            // is lost on each followed fix.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
        }
    }

    private void showNetwork(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Without a connection the last shown type stays.
        if (networkInfo == null) return;
        // Wi-Fi shows its own icon. Mobile data passes the subtype name, for example "LTE", or
        // empty text when there is none.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            mapInfoView.setCellTypeImageView(true, "");
        } else {
            mapInfoView.setCellTypeImageView(false, networkInfo.getSubtypeName() == null ? "" : networkInfo.getSubtypeName());
        }
    }

    private void showBattery(Intent intent) {
        // Converts the level to a whole percentage: level 45 on scale 50 gives 90, and integer
        // division drops any fraction. If the extras are missing, the defaults 0 and 100 give 0.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Above 60 shows full, 21 to 60 shows half, and 20 or less shows low; for example, exactly
        // 60 shows half.
        if (level > 60) {
            mapInfoView.setImageViewBattery(R.drawable.icon_battery_full);
        } else if (level > 20) {
            mapInfoView.setImageViewBattery(R.drawable.icon_battery_half);
        } else {
            mapInfoView.setImageViewBattery(R.drawable.icon_battery_low);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the four actions in the filter reach this receiver, so there is no default
            // branch.
            switch (intent.getAction()) {
                case LocationManagerService.ACTION_LOCATION_CHANGED:
                    Location location = intent.getParcelableExtra(LocationManagerService.EXTRA_LOCATION);
                    // The unit setting is read on every fix, so a changed setting takes effect
                    // without recreating the fragment.
                    mapInfoView.setSpeed(location, SharedPreferencesUtils.getInstance(context).get("units_speed", false));
                    mapInfoView.setAccuracy(location);
                    // The marker always moves; the camera moves only while following.
                    showLocation(location, following);
                    break;
                case LocationManagerService.ACTION_ACTIVE:
                    // A missing extra counts as inactive.
                    mapInfoView.setActive(intent.getBooleanExtra(LocationManagerService.EXTRA_ACTIVE, false));
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    showNetwork(context);
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    showBattery(intent);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_map;
    }

    @Override
    public void initPresenter() {

    }
}
