/*
 * Gson form of the store block inside the clock-in answer. Every field is boxed, so a key missing
 * from the JSON reads back as null rather than zero.
 */
package iproject.com.echogps.data.model.clockin;

import com.google.gson.annotations.SerializedName;

public class StoreData {

    @SerializedName("id")
    private Long id;

    /**
     * Here the coordinates arrive as numbers, unlike the text coordinates of addresses.
     */
    @SerializedName("lat")
    private Double lat;

    @SerializedName("lng")
    private Double lng;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    /**
     * Wi-Fi name of the store; tracking runs only away from it.
     */
    @SerializedName("ssid")
    private String ssid;

    public StoreData() { }

    public Long getId() {
        return id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSsid() {
        return ssid;
    }

}
