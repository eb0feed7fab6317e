package iproject.com.echogps.data.model.clockin;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

/**
 * Answer to a QR clock-in: the store the driver clocked in at, a token for track uploads, the
 * language and the driver's name.
 */
public class ClockInResponse extends BaseResponse {

    @SerializedName("store_data")
    private StoreData storeData;

    @SerializedName("token")
    private String token;

    @SerializedName("lang")
    private String lang;

    @SerializedName("user_name")
    private String userName;

    public ClockInResponse() { }

    public StoreData getStoreData() {
        return storeData;
    }

    public String getToken() {
        return token;
    }

    public String getLang() {
        return lang;
    }

    public String getUserName() {
        return userName;
    }

}
