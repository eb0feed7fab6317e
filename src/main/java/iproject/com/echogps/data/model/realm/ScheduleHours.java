package iproject.com.echogps.data.model.realm;

import io.realm.RealmObject;

/**
 * One stored hour range of a schedule day, times as the server sent them.
 */
public class ScheduleHours extends RealmObject {

    private String fromTime;
    private String toTime;

    public ScheduleHours() { }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

}
