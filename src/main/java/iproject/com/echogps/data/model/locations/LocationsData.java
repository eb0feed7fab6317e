/*
 * Holds the users sent under "data" in a LocationsRequest; it stays null unless a constructor or
 * setter fills it.
 */
package iproject.com.echogps.data.model.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationsData {

    @SerializedName("users")
    @Expose
    private List<LocationsUser> users = null;

    public LocationsData() { }

    /**
     * Builds a new one-element list, so a single user can be uploaded without the caller making a
     * list.
     */
    public LocationsData(LocationsUser user) {
        List<LocationsUser> users = new ArrayList<>();
        users.add(user);
        this.users = users;
    }

    public LocationsData(List<LocationsUser> users) {
        // Keeps the caller's list reference, so later changes to that list show up in this
        // payload.
        this.users = users;
    }

    public List<LocationsUser> getUsers() {
        return users;
    }

    public void setUsers(List<LocationsUser> users) {
        this.users = users;
    }

}
