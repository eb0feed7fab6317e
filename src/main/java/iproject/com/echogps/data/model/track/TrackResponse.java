/*
 * Response of the driver track call; isSuccess returns the boxed flag, which stays null when the
 * reply has no success field.
 */
package iproject.com.echogps.data.model.track;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

public class TrackResponse extends BaseResponse {

    @SerializedName("success")
    private Boolean success = null;

    /**
     * Success of track request
     */
    public Boolean isSuccess() {
        return success;
    }

}
