/*
 * Gson model for one point in a location upload, normally built by copying a stored UserLocations
 * record field by field. Every field except id carries @Expose and an explicit JSON name; id has
 * only the PrimaryKey annotation. Speed, stamps, limit and unit are carried as strings, and the
 * coordinates as boxed Doubles.
 */
package iproject.com.echogps.data.model.locations;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import iproject.com.echogps.data.model.realm.UserLocations;

public class LocationsLocation {

    @PrimaryKey
    private long id;

    @SerializedName("lat")
    @Expose
    private Double lat;

    /**
     * The JSON key is "long", which cannot be a Java field name, so it maps onto _long.
     */
    @SerializedName("long")
    @Expose
    private Double _long;

    @SerializedName("m_stamp")
    @Expose
    private String mStamp;

    @SerializedName("speed")
    @Expose
    private String speed;

    @SerializedName("stamp")
    @Expose
    private String stamp;

    @SerializedName("speed_limit")
    @Expose
    private String speedLimit;

    @SerializedName("speed_unit")
    @Expose
    private String speedUnit;

    /**
     * Renames as it copies: getLimit goes to speedLimit, getUnit to speedUnit and getMStamp to
     * mStamp. Null coordinates or strings pass through as null, while a null location fails on its
     * first getter.
     */
    public LocationsLocation(@NonNull UserLocations location) {
        this.id = location.getId();
        this.lat = location.getLat();
        this._long = location.getLong();
        this.stamp = location.getStamp();
        this.speed = location.getSpeed();
        this.mStamp = location.getMStamp();
        this.speedLimit = location.getLimit();
        this.speedUnit = location.getUnit();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

}
