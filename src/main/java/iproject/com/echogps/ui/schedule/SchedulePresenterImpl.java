/*
 * Asks the server for the current user's schedule and tells the view when the request ends. The
 * subscription goes into compositeDisposable, which it shares with the base presenter. Success and
 * failure are only logged here. The view refreshes its list from the store whether or not the call
 * worked.
 */
package iproject.com.echogps.ui.schedule;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.model.schedule.Data;
import iproject.com.echogps.data.model.schedule.ScheduleRequest;

import timber.log.Timber;

public class SchedulePresenterImpl extends BasePresenterImpl<ScheduleView> implements SchedulePresenter {

    private RealmController realmController;
    private ApiInteractor apiInteractor;

    public SchedulePresenterImpl(RealmController realmController, ApiInteractor apiInteractor) {
        this.realmController = realmController;
        this.apiInteractor = apiInteractor;
    }

    @Override
    public void getSchedule() {
        // A stored user is required, since its id is read with no null check.
        CurrentUser currentUser = realmController.getUser();

        compositeDisposable.add(apiInteractor.schedule(new ScheduleRequest(new Data(currentUser.getId(), "")))
                .doAfterTerminate(() -> getMvpView().dismissLoading())
                .subscribe(scheduleResponse -> {
                    Timber.d("scheduleResponse");
                }, Timber::e));
    }
}
