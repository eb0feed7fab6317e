package iproject.com.echogps.data.model.contacts;

import com.google.gson.annotations.SerializedName;

/**
 * Names the user whose contacts or addresses are asked for.
 */
public class Data {

    @SerializedName("id")
    private String id;

    public Data(String id) {
        this.id = id;
    }

}
