/*
 * Gson model for one user's block in a location upload: account, id, refresh, source, device,
 * version and the list of points. The Context constructor turns stored UserLocations records into
 * points and fills source, device and version from the running app and phone. The other
 * constructor takes every value as given.
 */
package iproject.com.echogps.data.model.locations;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import iproject.com.echogps.R;
import iproject.com.echogps.data.model.realm.UserLocations;
import iproject.com.echogps.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationsUser {

    @SerializedName("account_id")
    @Expose
    private String accountId;

    @SerializedName("device")
    @Expose
    private String device;

    @SerializedName("locations")
    @Expose
    private List<LocationsLocation> locations = null;

    @SerializedName("refresh")
    @Expose
    private Integer refresh;

    @SerializedName("source")
    @Expose
    private Integer source;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("version")
    @Expose
    private String version;

    public LocationsUser() { }

    public LocationsUser(String accountId, String id, List<UserLocations> locations, Integer refresh, Context context) {
        this.accountId = accountId;
        // A new list is filled in iteration order; an empty input gives an empty "locations"
        // array, while a null input throws on the loop.
        List<LocationsLocation> list = new ArrayList<>();
        for(UserLocations location : locations)
            list.add(new LocationsLocation(location));
        this.locations = list;
        this.refresh = refresh;
        this.id = id;
        // Source comes from the integer resource device_type, so its value depends on the build's
        // resources and not on this code.
        this.source = context.getResources().getInteger(R.integer.device_type);
        // The maker and the model are joined with one space; for example, maker M and model N give
        // "M N".
        this.device = Build.MANUFACTURER + " " + Build.MODEL;
        this.version = HelperUtils.getApplicationVersion(context);
    }

    /**
     * Stores every value and the list reference as they are, with no lookups, so no Context is
     * needed.
     */
    public LocationsUser(String accountId, String device, List<LocationsLocation> locations, Integer refresh, Integer source, String id, String version) {
        this.accountId = accountId;
        this.device = device;
        this.locations = locations;
        this.refresh = refresh;
        this.source = source;
        this.id = id;
        this.version = version;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public List<LocationsLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationsLocation> locations) {
        this.locations = locations;
    }

    public Integer getRefresh() {
        return refresh;
    }

    public void setRefresh(Integer refresh) {
        this.refresh = refresh;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
