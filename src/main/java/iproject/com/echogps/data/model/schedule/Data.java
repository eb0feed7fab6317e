package iproject.com.echogps.data.model.schedule;

import com.google.gson.annotations.SerializedName;

/**
 * Names the user whose schedule is asked for, with the stamp of the schedule already held.
 */
public class Data {

    @SerializedName("id")
    private String id;

    @SerializedName("stamp")
    private String stamp;

    public Data(String id, String stamp) {
        this.id = id;
        this.stamp = stamp;
    }

}
