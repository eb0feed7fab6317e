/*
 * Request body for the driver track call: the session token plus the location samples, either
 * passed as a ready list or converted from a RealmList of TrackLocation.
 */
package iproject.com.echogps.data.model.track;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import iproject.com.echogps.data.model.realm.TrackLocation;

import java.util.ArrayList;
import java.util.List;

public class TrackRequest {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("locations")
    @Expose
    private List<Locations> location;

    /**
     * Track request
     */
    public TrackRequest(String token, List<Locations> location) {
        this.token = token;
        this.location = location;
    }

    public TrackRequest() {
    }

    /**
     * Track request
     */
    public TrackRequest(String token, RealmList<TrackLocation> trackLocations) {
        this.token = token;
        // Each TrackLocation is converted in order into a new Locations, so the body holds plain
        // Locations objects; an empty RealmList gives an empty list.
        this.location = new ArrayList<>();
        for (TrackLocation trackLocation : trackLocations) {
            this.location.add(new Locations(trackLocation));
        }
    }

    /**
     * Shares the same list object as the source request, so later changes to that list show in
     * both requests.
     */
    public TrackRequest(TrackRequest request) {
        this.token = request.token;
        this.location = request.location;
    }
}
