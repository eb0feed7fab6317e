/*
 * Runs the main screen under Robolectric and saves settings twice from its drawer. It then feeds
 * GPS fixes through the shadow LocationManager and checks which of two test servers gets the
 * upload; fix builds those fixes with chosen clock offsets.
 */
package iproject.com.echogps.ui.settings;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import companyserver.CompanyServer;
import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.ui.Screens;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Settings saved from the drawer switch the server of the next request (given with or
     * without a trailing slash) and, through
     * MainActivity.onSavedChanges, the service's upload interval: with a 600 s refresh (default 5)
     * a fast fix 10 s on is only stored, and both go to the new server with the fix 190 s on.
     */
    @Test
    public void savedSettingsChangeServerAndInterval() throws Exception {
        TestSupport.useServer();
        // Stopped in finally, so a failed assertion does not leave this second server running.
        CompanyServer other = CompanyServer.start();
        try {
            MainActivity main = Screens.startMain();
            TestSupport.await(() -> RealmController.getInstance().getSchedule().size() == 7);
            Screens.click(main.findViewById(R.id.textSettings));
            EditText editServer = main.findViewById(R.id.editServer);
            // This is not a URL, so saving it must keep BASE_URL at the first server's address.
            editServer.setText("not an address");
            Screens.click(main.findViewById(R.id.buttonSave));
            assertEquals(TestSupport.server.url(), ApiClient.BASE_URL);
            // The trailing slash is deliberate: BASE_URL and the stored preference are both
            // expected without it.
            editServer.setText(other.url() + "/");
            ((EditText) main.findViewById(R.id.editRefresh)).setText("600");
            Screens.click(main.findViewById(R.id.buttonSave));
            assertEquals(other.url(), ApiClient.BASE_URL);
            assertEquals(other.url(), SharedPreferencesUtils.getInstance(main).get("server_url", ""));

            LocationManager locationManager = main.getSystemService(LocationManager.class);
            // Both clocks put the two fixes 180 s apart: wall time is 10 s and 190 s after now,
            // and elapsed realtime is 0 s and 180 s ahead.
            long now = System.currentTimeMillis();
            shadowOf(locationManager).simulateLocation(fix(37.98, now + 10000, 0));
            shadowOf(locationManager).simulateLocation(fix(37.99, now + 190000, 180));
            TestSupport.await(() -> !other.posted("lat").isEmpty());
            // Unwraps data.users[0] of the first post; its locations array must hold the earlier
            // stored fix as well as the new one.
            JsonObject user = other.posted("lat").get(0).getAsJsonObject("data").getAsJsonArray("users").get(0).getAsJsonObject();
            assertEquals(2, user.getAsJsonArray("locations").size());
            // Nothing may reach the first server once the address has changed.
            assertTrue(TestSupport.server.posted("lat").isEmpty());
        } finally {
            other.stop();
        }
    }

    /**
     * Builds a GPS fix at longitude 23.72 moving at 10 m/s. The time argument is the wall-clock
     * stamp, and seconds pushes the elapsed-realtime stamp ahead of the current SystemClock value.
     */
    private static Location fix(double latitude, long time, int seconds) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(23.72);
        fix.setSpeed(10);
        fix.setTime(time);
        // The long literal makes the multiplication 64-bit; 180 * 1 000 000 000 would overflow
        // int.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + seconds * 1000000000L);
        return fix;
    }
}
