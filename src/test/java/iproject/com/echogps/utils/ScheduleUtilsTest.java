/*
 * Builds an unmanaged Monday schedule with two hour ranges and checks
 * ScheduleUtils.checkScheduleDay at instants on and around their edges and on another day.
 */
package iproject.com.echogps.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import io.realm.RealmList;
import iproject.com.echogps.data.model.realm.ScheduleDays;
import iproject.com.echogps.data.model.realm.ScheduleHours;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The schedule window that gates uploads (job 7) over the stored days (job 8). */
public class ScheduleUtilsTest {

    @Test
    public void windowEdgesAndWrongDay() {
        ScheduleDays monday = new ScheduleDays();
        monday.setDay(HelperUtils.getDayLetter("Monday"));
        // The list and hours objects are never stored, so no Realm transaction is opened for them.
        RealmList<ScheduleHours> hours = new RealmList<>();
        hours.add(hours("08:00", "12:30"));
        hours.add(hours("14:00", "16:00"));
        monday.setScheduleHours(hours);

        ScheduleUtils utils = ScheduleUtils.getInstance();
        // 1 January 2024 is a Monday.
        assertTrue(utils.checkScheduleDay(at(1, 8, 0), monday));
        assertTrue(utils.checkScheduleDay(at(1, 12, 30), monday));
        assertTrue(utils.checkScheduleDay(at(1, 14, 0), monday));
        assertFalse(utils.checkScheduleDay(at(1, 7, 59), monday));
        assertFalse(utils.checkScheduleDay(at(1, 12, 31), monday));
        assertFalse(utils.checkScheduleDay(at(1, 16, 1), monday));
        // 2 January is a Tuesday: 10:00 lies inside 08:00 to 12:30 yet fails because the day
        // letter differs.
        assertFalse(utils.checkScheduleDay(at(2, 10, 0), monday));
    }

    private static ScheduleHours hours(String from, String to) {
        ScheduleHours hours = new ScheduleHours();
        hours.setFromTime(from);
        hours.setToTime(to);
        return hours;
    }

    /**
     * Calendar months are zero-based, hence the constant; seconds are 0, so 12:30 means 12:30:00.
     */
    private static Calendar at(int day, int hour, int minute) {
        return new GregorianCalendar(2024, Calendar.JANUARY, day, hour, minute);
    }
}
