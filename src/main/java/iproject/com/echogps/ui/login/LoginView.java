/*
 * Callbacks the login presenter uses to drive the screen: loading state, error messages and
 * navigation after a successful login.
 */
package iproject.com.echogps.ui.login;

import android.support.annotation.StringRes;

import iproject.com.echogps.base.BaseView;

public interface LoginView extends BaseView {

    void successLogin();

    void errorLogin(@StringRes int message);

    void errorEmptyFields();

    void showLoad();

    void hideLoad();
}
