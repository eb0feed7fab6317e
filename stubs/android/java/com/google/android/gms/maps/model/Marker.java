package com.google.android.gms.maps.model;

/** Stand-in for Play services maps' Marker (always drawn at the centre of the stand-in MapView). */
public final class Marker {

    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
