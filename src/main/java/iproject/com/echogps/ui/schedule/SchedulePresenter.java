/*
 * Contract the schedule screen uses to request a schedule refresh.
 */
package iproject.com.echogps.ui.schedule;

import iproject.com.echogps.base.BasePresenter;

public interface SchedulePresenter extends BasePresenter<ScheduleView> {

    void getSchedule();
}
