/*
 * Builds intents from plain values and starts them on the given context. openCall opens the dialer
 * with a number filled in, and openGoogleMapsNavigation starts Google Maps navigation to a
 * coordinate pair.
 */
package iproject.com.echogps.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer and turn-by-turn navigation.
 */
public class CommunicationManager {

    public static void openCall(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openGoogleMapsNavigation(Context context, double lat, double lng) {
        // Double values are joined by string conversion, so lat 40.5 and lng -3.7 give
        // "google.navigation:q=40.5,-3.7".
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng)));
    }
}
