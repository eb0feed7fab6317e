package iproject.com.echogps.utils;

import iproject.com.echogps.data.model.realm.ScheduleDays;
import iproject.com.echogps.data.model.realm.ScheduleHours;

import java.util.Calendar;
import java.util.Locale;

/**
 * Checks whether a time falls inside a stored schedule day.
 */
public class ScheduleUtils {

    private static ScheduleUtils instance;

    public static ScheduleUtils getInstance() {
        if (instance == null) {
            instance = new ScheduleUtils();
        }
        return instance;
    }

    /**
     * True when the calendar's day is the stored day and its time lies in one of the day's
     * "HH:mm" ranges, both ends included.
     */
    public boolean checkScheduleDay(Calendar calendar, ScheduleDays scheduleDays) {
        String day = HelperUtils.getDayLetter(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH));
        if (!day.equals(scheduleDays.getDay())) {
            return false;
        }

        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (ScheduleHours hours : scheduleDays.getScheduleHours()) {
            if (toMinutes(hours.getFromTime()) <= now && now <= toMinutes(hours.getToTime())) {
                return true;
            }
        }
        return false;
    }

    private int toMinutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
