/*
 * Gson form of one entry in a contact's "phones" list, holding a single number.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

public class Phone {

    @SerializedName("phone")
    private String phone;

    public Phone() { }

    public String getPhone() {
        return phone;
    }

}
