package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationSettingsRequest. The stand-in check only looks at the
 * platform GPS provider, so the builder's input is not kept.
 */
public class LocationSettingsRequest {

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
