package iproject.com.echogps.data.model.schedule;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Hours of day
 */
public class Hour extends RealmObject {

    /**
     * Times stay as the raw strings from the server and are never parsed here, so any format check
     * falls to callers.
     */
    @SerializedName("from_time")
    private String fromTime;
    @SerializedName("to_time")
    private String toTime;

    /**
     * Realm needs this public no-arg constructor to create managed instances.
     */
    public Hour() {
    }

    /**
     * Hours of day, starting from and ending to
     */
    public Hour(String fromTime, String toTime) {
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    /**
     * @return Schedule from hour
     */
    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    /**
     * @return Schedule to hour
     */
    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
