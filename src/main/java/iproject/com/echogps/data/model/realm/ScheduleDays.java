/*
 * Realm record that links one day to a list of hour ranges, which are read and replaced as a whole
 * through the getter and setter.
 */
package iproject.com.echogps.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A stored schedule day, keyed by its letter from HelperUtils.getDayLetter.
 */
public class ScheduleDays extends RealmObject {

    private String day;
    /**
     * Stays null on a new unmanaged object until a list is set.
     */
    private RealmList<ScheduleHours> scheduleHours;

    public ScheduleDays() { }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public RealmList<ScheduleHours> getScheduleHours() {
        return scheduleHours;
    }

    public void setScheduleHours(RealmList<ScheduleHours> scheduleHours) {
        this.scheduleHours = scheduleHours;
    }

}
