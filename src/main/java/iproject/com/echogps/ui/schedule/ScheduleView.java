/*
 * View callback the presenter uses when a schedule request ends.
 */
package iproject.com.echogps.ui.schedule;

import iproject.com.echogps.base.BaseView;

public interface ScheduleView extends BaseView {

    void dismissLoading();
}
