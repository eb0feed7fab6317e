/*
 * Top-level body for the location upload: the users payload under "data" and a "time" string.
 */
package iproject.com.echogps.data.model.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.utils.HelperUtils;

public class LocationsRequest {

    @SerializedName("data")
    @Expose
    private LocationsData locationData;

    @SerializedName("time")
    @Expose
    private String time;

    public LocationsRequest() { }

    /**
     * For callers that supply their own time string, such as when a previously built request is
     * rebuilt.
     */
    public LocationsRequest(LocationsData locationsData, String time) {
        this.locationData = locationsData;
        this.time = time;
    }

    public LocationsRequest(LocationsData locationsData) {
        this.locationData = locationsData;
        // The time is taken when the object is built, not when it is sent, so a request that is
        // held or retried keeps its original time.
        this.time = HelperUtils.getUTCSeconds().toString();
    }

    public LocationsData getData() {
        return locationData;
    }

    public void setData(LocationsData locationsData) {
        this.locationData = locationsData;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
