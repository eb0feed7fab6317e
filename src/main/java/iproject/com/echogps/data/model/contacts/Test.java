/*
 * Gson model that maps the JSON keys hash_driver, store_id and wifi_name onto m-prefixed fields,
 * with plain getters and setters and no checks on the values.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

public class Test {

    @SerializedName("hash_driver")

    private String mHashDriver;

    @SerializedName("store_id")

    private Long mStoreId;

    @SerializedName("wifi_name")
    private String mWifiName;

    public Test() { }

    public Test(String mHashDriver, Long mStoreId, String mWifiName) {
        this.mHashDriver = mHashDriver;
        this.mStoreId = mStoreId;
        this.mWifiName = mWifiName;
    }

    public String getHashDriver() {
        return mHashDriver;
    }

    public void setHashDriver(String mHashDriver) {
        this.mHashDriver = mHashDriver;
    }

    public Long getStoreId() {
        return mStoreId;
    }

    public void setStoreId(Long mStoreId) {
        this.mStoreId = mStoreId;
    }

    public String getWifiName() {
        return mWifiName;
    }

    public void setWifiName(String mWifiName) {
        this.mWifiName = mWifiName;
    }

}
