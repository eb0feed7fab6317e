/*
 * Forwards the notification's cancel action to LocationManagerService by starting that service
 * with an intent carrying the same action; broadcasts with any other action are ignored.
 */
package iproject.com.echogps.data.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import iproject.com.echogps.data.services.LocationManagerService;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (LocationManagerService.NOTIFICATION_INTENT_CANCEL.equals(intent.getAction())) {
            Intent serviceIntent = new Intent(context, LocationManagerService.class);
            serviceIntent.setAction(LocationManagerService.NOTIFICATION_INTENT_CANCEL);

            context.startService(serviceIntent);
        }

    }

}
