package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' LocationSettingsResult. */
public class LocationSettingsResult {

    private final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
