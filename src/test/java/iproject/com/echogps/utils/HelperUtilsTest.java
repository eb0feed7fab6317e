/*
 * Plain JUnit checks of HelperUtils: weekday names must map to distinct letters, speeds in m/s to
 * whole km/h and mph, and login error texts to string resource ids.
 */
package iproject.com.echogps.utils;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import iproject.com.echogps.R;

import static org.junit.Assert.assertEquals;

/** Rules behind jobs 2, 7, 8 and 13: day letters, speed units, login error messages. */
public class HelperUtilsTest {

    @Test
    public void dayLettersTellSevenDaysApart() {
        Set<String> letters = new HashSet<>();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            letters.add(HelperUtils.getDayLetter(day));
        }
        assertEquals(7, letters.size());
    }

    @Test
    public void speedConversions() {
        // Worked values: 10 × 3.6 = 36 km/h, 1.39 × 3.6 = 5.004 gives 5, the String "12.5" gives
        // 12.5 × 3.6 = 45, and 10 × 2.237 ≈ 22.4 gives 22 mph. These cases do not tell rounding
        // from truncation.
        assertEquals(36, HelperUtils.getKilometersPerHour(10f));
        assertEquals(5, HelperUtils.getKilometersPerHour(1.39f));
        assertEquals(45, HelperUtils.getKilometersPerHour("12.5"));
        assertEquals(22, HelperUtils.getMilesPerHour(10f));
    }

    @Test
    public void parseLoginErrorMapping() {
        assertEquals(R.string.login_error_wrong_password, HelperUtils.parseLoginError("Wrong password"));
        assertEquals(R.string.login_error_user_not_found, HelperUtils.parseLoginError("User not found"));
        assertEquals(R.string.login_error_general, HelperUtils.parseLoginError("Store not found"));
        assertEquals(R.string.login_error_connection, HelperUtils.parseLoginError("Failed to connect to /127.0.0.1:1"));
        assertEquals(R.string.login_error_connection, HelperUtils.parseLoginError("Unable to resolve host \"x.example\": No address"));
        assertEquals(R.string.login_error_connection, HelperUtils.parseLoginError("timeout"));
        assertEquals(R.string.login_error_general, HelperUtils.parseLoginError("HTTP 500 Server Error"));
        assertEquals(R.string.login_error_general, HelperUtils.parseLoginError(null));
    }
}
