/*
 * Runs the login use case for a LoginView. checkFields guards against empty input and calls login.
 * login shows progress and subscribes to the API call, adding the subscription to the base
 * presenter's disposable set. The response or error handler then hides progress and reports back.
 * On success it stores a logged-in flag and the user record before telling the view.
 */
package iproject.com.echogps.ui.login;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.login.LoginRequest;
import iproject.com.echogps.data.model.login.LoginResponse;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import timber.log.Timber;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    private ApiInteractor apiInteractor;
    private SharedPreferencesUtils sharedPreferencesUtils;
    private RealmController realmController;

    public LoginPresenterImpl(ApiInteractor apiInteractor, SharedPreferencesUtils sharedPreferencesUtils, RealmController realmController) {
        this.apiInteractor = apiInteractor;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
        this.realmController = realmController;
    }

    @Override
    public void checkFields(String email, String password) {
        if (email.length() != 0 && password.length() != 0) {
            login(email, password);
        } else {
            getMvpView().errorEmptyFields();
        }
    }

    @Override
    public void login(String email, String password) {
        getMvpView().showLoad();
        // Adding the subscription to compositeDisposable lets the base presenter dispose of it, so
        // a callback cannot arrive once that has happened.
        compositeDisposable.add(
                apiInteractor.login(new LoginRequest(email, password))
                        .subscribe(this::handleResponse, this::handleError));
    }

    /**
     * Transport failures and server-side errors (below) both go through parseLoginError, which
     * turns the raw text into a string resource id for the view.
     */
    private void handleError(Throwable t) {
        Timber.e(t);
        getMvpView().hideLoad();
        getMvpView().errorLogin(HelperUtils.parseLoginError(t.getMessage()));
    }

    /**
     * Loading is hidden before branching, so it is dismissed on both outcomes. The flag and the
     * user are saved before successLogin, because that call leaves the login screen.
     */
    private void handleResponse(LoginResponse loginResponse) {
        getMvpView().hideLoad();
        if (loginResponse.containsError()) {
            getMvpView().errorLogin(HelperUtils.parseLoginError(loginResponse.getError()));
        } else {
            sharedPreferencesUtils.set("is_user_logged_in", true);
            realmController.saveUser(loginResponse.getData());
            getMvpView().successLogin();
        }
    }
}
