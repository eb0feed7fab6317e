/*
 * Request body that wraps the user id object under a "data" key.
 */
package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactsRequest {

    @SerializedName("data")
    private Data data;

    public ContactsRequest(Data data) {
        this.data = data;
    }

}
