package iproject.com.echogps.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import iproject.com.echogps.R;

/**
 * Connection check that prompts the user when there is no network.
 */
public class ConnectionUtils {

    /**
     * True when a network is connected; otherwise shows a prompt and returns false.
     */
    public static boolean isConnectedToPrompt(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.connection_error_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
        return false;
    }
}
