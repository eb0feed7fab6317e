/*
 * Request body that wraps the schedule query object under a "data" key.
 */
package iproject.com.echogps.data.model.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleRequest {

    @SerializedName("data")
    private Data data;

    public ScheduleRequest(Data data) {
        this.data = data;
    }

}
