package iproject.com.echogps.data.model.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the schedule: its English name (e.g. "Monday") and its hour ranges.
 */
public class Days {

    @SerializedName("day")
    private String day;

    @SerializedName("hours")
    private List<Hour> hours = null;

    public Days() { }

    public String getDay() {
        return day;
    }

    public List<Hour> getHours() {
        return hours;
    }

}
