/*
 * Gson model of the contacts reply: the BaseResponse fields plus the JSON "data" array, exposed as
 * getContacts. If the key is missing, the list stays null and is not empty.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.data.model.BaseResponse;

import java.util.List;

public class ContactsResponse extends BaseResponse {

    @SerializedName("data")
    private List<Contact> data = null;

    public ContactsResponse() { }

    public ContactsResponse(List<Contact> data) {
        this.data = data;
    }

    public List<Contact> getContacts() {
        return data;
    }

    public void setContacts(List<Contact> data) {
        this.data = data;
    }

}
