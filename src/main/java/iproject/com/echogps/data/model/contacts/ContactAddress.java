/*
 * Gson form of one entry in a contact's "contact_addresses" list. Its coordinates are text and
 * have to be parsed to numbers before they can be placed on a map.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

/**
 * An address of a contact. Coordinates come as text.
 */
public class ContactAddress {

    @SerializedName("description")
    private String description;

    @SerializedName("fulladdress")
    private String fulladdress;

    @SerializedName("lat")
    private String lat;

    @SerializedName("lng")
    private String lng;

    public ContactAddress() { }

    public String getDescription() {
        return description;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

}
