package com.google.android.gms.maps.model;

/** Stand-in for Play services maps' MarkerOptions. */
public final class MarkerOptions {

    /**
     * Holds only the position; the real options also carry title, icon and more.
     */
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
