/*
 * A status strip for the map that shows the connection type, battery icon, GPS accuracy, online
 * state and current speed in mph or km/h. setup inflates view_map_info and binds the views. Each
 * setter then updates an image or text and, for location, online state and unit, the fields
 * currentLocation, active and isMph. onSaveInstanceState stores those three in a Bundle next to
 * the parent's state, and onRestoreInstanceState replays them through the same setters. The speed
 * row is hidden during setup when a HelperUtils check returns true.
 */
package iproject.com.echogps.views;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import iproject.com.echogps.R;
import iproject.com.echogps.utils.HelperUtils;

public class MapInfoView extends LinearLayout {

    /**
     * Compared with Location.getAccuracy, which is in meters: readings under 50 get the normal GPS
     * icon, and 50 or worse get the orange one.
     */
    public static final float ACCURACY_LIMIT = 50;

    @BindView(R.id.cellTypeTextView)
    TextView cellTypeTextView;

    @BindView(R.id.cellTypeImageView)
    ImageView cellTypeImageView;

    @BindView(R.id.imageViewBattery)
    ImageView imageViewBattery;

    @BindView(R.id.gpsSignalImageView)
    ImageView gpsSignalImageView;

    @BindView(R.id.onlineImageView)
    ImageView onlineImageView;

    @BindView(R.id.textSpeed)
    TextView textSpeed;

    @BindView(R.id.textSpeedType)
    TextView textSpeedType;

    @BindView(R.id.speedLayout)
    LinearLayout speedLayout;

    private Location currentLocation;
    private boolean active;
    /**
     * Starts true and is changed only through setSpeed or setMph; the view reads it only when
     * saving its state.
     */
    private boolean isMph = true;

    /**
     * Skips setup, so no layout is inflated and the bound views stay null on this path.
     */
    public MapInfoView(Context context) {
        super(context);
    }

    public MapInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MapInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MapInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wraps the parent's state under its own key so it can be unwrapped intact on restore.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putParcelable("location", getCurrentLocation());
        bundle.putBoolean("active", isActive());
        bundle.putBoolean("isMph", isMph());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // If no location was saved, getParcelable returns null, so setSpeed shows 0 and
            // setAccuracy leaves the GPS icon unchanged.
            setSpeed(bundle.getParcelable("location"), bundle.getBoolean("isMph"));
            setAccuracy(bundle.getParcelable("location"));
            setActive(bundle.getBoolean("active"));
            // Hands super the state it saved itself rather than this Bundle.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    private void setup(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_map_info, this);
        ButterKnife.bind(this);
        if (HelperUtils.isDominosFlavor())
            speedLayout.setVisibility(GONE);
    }

    public void setCellTypeImageView(boolean isWiFi, String cellType) {
        // Wi-Fi shows only the Wi-Fi icon. Otherwise the mobile icon is set: an empty cellType
        // shows that icon, while any other text hides the icon and shows the text instead.
        // cellType is dereferenced on this branch, so it must not be null then.
        if (isWiFi) {
            cellTypeImageView.setImageResource(R.drawable.icon_wifi);
            cellTypeImageView.setVisibility(VISIBLE);
            cellTypeTextView.setVisibility(GONE);
        } else {
            cellTypeImageView.setImageResource(R.drawable.icon_mobile_internet);
            if (cellType.equals("")) {
                cellTypeTextView.setVisibility(GONE);
                cellTypeImageView.setVisibility(VISIBLE);
            } else {
                cellTypeTextView.setVisibility(VISIBLE);
                cellTypeImageView.setVisibility(GONE);
                cellTypeTextView.setText(cellType);
            }
        }
    }

    public void setImageViewBattery(int iconId) {
        imageViewBattery.setImageResource(iconId);
    }

    public void setSpeed(Location location, boolean isMiles) {
        setMph(isMiles);
        // A null location reads as speed 0; Location speed is in meters per second before
        // HelperUtils converts it.
        float speed = location == null ? 0 : location.getSpeed();
        textSpeedType.setText(isMiles ? R.string.map_mph_title_caps : R.string.map_kph_title_caps);
        // %1$s writes whatever the conversion returns in its string form.
        textSpeed.setText(String.format("%1$s", isMiles ? HelperUtils.getMilesPerHour(speed) : HelperUtils.getKilometersPerHour(speed)));
        // Stored even when null, unlike in setAccuracy, which ignores a null location.
        currentLocation = location;
    }

    public void setSpeedUnit(boolean isMiles) {
        // Changes only the unit label; the number and isMph stay as they were until setSpeed runs
        // again.
        textSpeedType.setText(isMiles ? R.string.map_mph_title_caps : R.string.map_kph_title_caps);
    }

    public void setAccuracy(Location location) {
        if (location != null) {
            // For example, an accuracy of 12.5 gives icon_gps, while 50 or 80 give
            // icon_gps_orange.
            if (location.getAccuracy() < ACCURACY_LIMIT)
                gpsSignalImageView.setImageResource(R.drawable.icon_gps);
            else
                gpsSignalImageView.setImageResource(R.drawable.icon_gps_orange);

            this.currentLocation = location;
        }
    }

    public void setActive(boolean active) {
        if (active)
            onlineImageView.setImageResource(R.drawable.circle_green_white);
        else
            onlineImageView.setImageResource(R.drawable.circle_red_white);

        // Saved by onSaveInstanceState so the dot colour can be restored.
        this.active = active;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMph() {
        return isMph;
    }

    public void setMph(boolean mph) {
        isMph = mph;
    }
}
