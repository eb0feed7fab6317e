package iproject.com.echogps.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every answer: the server puts a message in "error" when a request fails.
 */
public class BaseResponse {

    @SerializedName("error")
    private String error;

    public BaseResponse() { }

    public boolean containsError() {
        return error != null && !error.isEmpty();
    }

    public String getError() {
        return error;
    }

}
