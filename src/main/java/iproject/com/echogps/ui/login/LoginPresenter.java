/*
 * Presenter contract for the login screen: validate the fields first, then perform the login.
 */
package iproject.com.echogps.ui.login;

import iproject.com.echogps.base.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView> {
    void checkFields(String email, String password);

    void login(String email, String password);
}
