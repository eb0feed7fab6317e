package iproject.com.echogps.data.model.addresses;

import com.google.gson.annotations.SerializedName;

/**
 * A place the driver can navigate to: one of the account's own locations, or a contact's address
 * (type "2"). Coordinates come as text.
 */
public class Address {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Path relative to the server address; empty when there is no picture.
     */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("description")
    private String description;

    @SerializedName("address")
    private String address;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    @SerializedName("type")
    private String type;

    public Address() { }

    public Address(String id, String title, String avatar, String description, String address, String lat, String lng, String type) {
        this.id = id;
        this.title = title;
        this.avatar = avatar;
        this.description = description;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

}
