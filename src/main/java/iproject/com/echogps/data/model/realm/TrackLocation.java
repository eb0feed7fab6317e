/*
 * Realm record of one GPS fix for the tracking upload: position, two UTC stamps, speed as text, a
 * unit label and a speed limit. The constructor builds an unmanaged object from an Android
 * Location, and the caller decides whether to store it. isSameLocation compares coordinates
 * exactly, so two fixes that differ even slightly count as different. The limit has a getter but
 * no setter.
 */
package iproject.com.echogps.data.model.realm;

import android.location.Location;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import iproject.com.echogps.utils.HelperUtils;

import java.text.DecimalFormat;

/**
 * A fix waiting to be uploaded to "driver/track". The fix time is the primary key.
 */
public class TrackLocation extends RealmObject {

    @PrimaryKey
    private long id;
    private Double lat;
    private Double _long;
    private String stamp;
    private String mStamp;
    private String speed;
    private String unit;
    private String limit;

    public TrackLocation() { }

    /**
     * Unstored copy of a fix, filled like RealmController.saveTrackedLocation plus the limit.
     */
    public TrackLocation(Location location, boolean isMiles, String speedLimit) {
        // The key is milliseconds since the epoch, so two fixes with equal times share a key.
        this.id = location.getTime();
        this.lat = location.getLatitude();
        this._long = location.getLongitude();
        // Both stamps come from the clock at construction time, not from the fix time, so a fix
        // built after it was taken gets the later time.
        this.stamp = HelperUtils.getUTCTimestamp();
        this.mStamp = HelperUtils.getUTCTimestamp();
        // Only the label depends on isMiles; the speed below is converted the same way in both
        // cases.
        this.unit = isMiles ? "Mi/h" : "Km/h";
        // Location.getSpeed is in metres per second. It is first formatted to at most three
        // decimals, for example 12.34567 becomes "12.346", and then passed as text to
        // HelperUtils.getKilometersPerHour.
        this.speed = String.valueOf(HelperUtils.getKilometersPerHour(new DecimalFormat("###.###").format(location.getSpeed())));
        this.limit = speedLimit;
    }

    /**
     * True when the fix has exactly these coordinates.
     */
    public boolean isSameLocation(Location location) {
        // This is an exact equality check, so any difference, however small, counts as a move.
        return lat == location.getLatitude() && _long == location.getLongitude();
    }

    public long getId() {
        return id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLong() {
        return _long;
    }

    public void setLong(Double _long) {
        this._long = _long;
    }

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getMStamp() {
        return mStamp;
    }

    public void setMStamp(String mStamp) {
        this.mStamp = mStamp;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLimit() {
        return limit;
    }

}
