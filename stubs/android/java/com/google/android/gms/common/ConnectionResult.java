package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult: the stand-in client never fails to connect. */
public class ConnectionResult {
}
