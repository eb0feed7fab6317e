/*
 * Holds one driver location sample as strings stored under the JSON keys of the track upload, and
 * can be filled from a stored TrackLocation. TrackRequest builds one Locations per TrackLocation
 * and sends the whole list under the "locations" key.
 */
package iproject.com.echogps.data.model.track;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.realm.TrackLocation;

/**
 * Drivers location
 */
public class Locations {

    @SerializedName("lat")
    @Expose
    private String lat = null;
    @SerializedName("lng")
    @Expose
    private String lng = null;
    @SerializedName("m_stamp")
    @Expose
    private String mStamp = null;
    @SerializedName("speed")
    @Expose
    private String speed = null;
    @SerializedName("stamp")
    @Expose
    private String stamp = null;
    @SerializedName("speed_limit")
    @Expose
    private String speedLimit = null;
    @SerializedName("speed_unit")
    @Expose
    private String speedUnit = null;

    /**
     * Empty constructor for filling the object through setters or Gson; until then every field
     * stays null.
     */
    public Locations() {
    }

    /**
     * Drivers location
     */
    public Locations(TrackLocation trackLocation) {
        // Latitude and longitude are turned into strings with toString, so a TrackLocation with a
        // null latitude or longitude throws NullPointerException here. The other five values are
        // copied unchanged, with limit going to speed_limit and unit to speed_unit.
        this.lat = trackLocation.getLat().toString();
        this.lng = trackLocation.getLong().toString();
        this.mStamp = trackLocation.getMStamp();
        this.speed = trackLocation.getSpeed();
        this.stamp = trackLocation.getStamp();
        this.speedLimit = trackLocation.getLimit();
        this.speedUnit = trackLocation.getUnit();
    }

    /**
     * @return Latitude
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * @return Longitude
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * The mStamp value is sent under the key m_stamp and is kept separately from stamp.
     */
    public String getmStamp() {
        return mStamp;
    }

    public void setmStamp(String mStamp) {
        this.mStamp = mStamp;
    }

    /**
     * @return Speed
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * @return Timestamp
     */
    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    /**
     * @return Speed limit
     */
    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * @return Unit of speed
     */
    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }
}
