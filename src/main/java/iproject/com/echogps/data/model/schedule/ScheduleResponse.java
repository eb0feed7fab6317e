package iproject.com.echogps.data.model.schedule;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

import java.util.List;

/**
 * Either list may be null: Gson leaves fields absent from the JSON untouched.
 */
public class ScheduleResponse extends BaseResponse {

    /**
     * The JSON key is "data", but the accessors call it days.
     */
    @SerializedName("data")
    private List<Days> data = null;

    @SerializedName("stamp")
    private String stamp;

    public ScheduleResponse() {
    }

    /**
     * A list of schedule days
     * @param data List of days
     * @param stamp timestamp
     */
    public ScheduleResponse(List<Days> data, String stamp) {
        // The list is stored as given, not copied.
        this.data = data;
        this.stamp = stamp;
    }

    /**
     * @return Schedule days
     */
    public List<Days> getDays() {
        return data;
    }

    public void setDays(List<Days> days) {
        this.data = days;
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

}
