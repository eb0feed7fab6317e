/*
 * Gson form of one contact from the server. Its phone numbers and addresses are nested lists,
 * which stay null when their keys are absent from the JSON.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contact {

    @SerializedName("id")
    private String id;

    @SerializedName("f_name")
    private String fName;

    @SerializedName("l_name")
    private String lName;

    /**
     * Path relative to the server address; empty when the contact has no picture.
     */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("phones")
    private List<Phone> phones = null;

    @SerializedName("contact_addresses")
    private List<ContactAddress> contactAddresses = null;

    public Contact() { }

    public String getId() {
        return id;
    }

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    /**
     * First and last name joined by a space.
     */
    public String getName() {
        // A missing part prints as the word null; for example, first name "Ann" with no last name
        // gives "Ann null".
        return fName + " " + lName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public List<ContactAddress> getContactAddresses() {
        return contactAddresses;
    }

}
