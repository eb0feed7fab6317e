/*
 * Shows the email/password login form and hands it to a presenter through the LoginView contract.
 * Taps and the keyboard's Go action lead to login(), which checks connectivity and passes trimmed
 * input to LoginPresenter.checkFields. The presenter then calls back showLoad, hideLoad,
 * errorEmptyFields, errorLogin or successLogin. QR scan and register requests go to the host
 * activity through NavigationListener.
 */
package iproject.com.echogps.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.interfaces.NavigationListener;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.ConnectionUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

public class LoginFragment extends BaseFragment<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.layoutQR)
    LinearLayout layoutQR;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.imageLogin)
    ImageView imageLogin;
    @BindView(R.id.buttonRegister)
    Button buttonRegister;
    /**
     * This is set only when the host context implements NavigationListener, and it stays null
     * otherwise. scan() and register() require such a host.
     */
    private NavigationListener navigationListener;

    @Override
    public int getLayout() {
        return R.layout.fragment_login;
    }

    /**
     * The presenter gets the API interactor, the preference store and the Realm controller, each
     * taken from its shared instance. The API client is built from the same preferences instance.
     */
    @Override
    public void initPresenter() {
        setPresenter(
                new LoginPresenterImpl(
                        ApiInteractor.getInstance(
                                ApiClient.getInstance(
                                        SharedPreferencesUtils.getInstance(getContext())).getClient(),
                                RealmController.getInstance()
                        ),
                        SharedPreferencesUtils.getInstance(getContext()),
                        RealmController.getInstance()
                )
        );
    }

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        LoginFragment loginFragment = new LoginFragment();
        Bundle args = new Bundle();
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        }
    }

    /**
     * editPassword is used right after super.onCreateView, so the base class must have inflated
     * the layout and bound the views by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Pressing Go on the password keyboard hides the keyboard and runs the same path as the
        // login button. Returning true consumes only that action; any other action goes on to
        // default handling.
        editPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                hideKeyboard();
                login();
                return true;
            }
            return false;
        });
        return getView();
    }

    @OnClick(R.id.layoutQR)
    public void scan() {
        navigationListener.loadFragment(NavigationItem.QRSCAN);
    }

    /**
     * Nothing is sent when there is no connection. Fields are trimmed here, so input that is only
     * spaces reaches the presenter as empty and is rejected there.
     */
    @OnClick(R.id.imageLogin)
    public void login() {
        if (ConnectionUtils.isConnectedToPrompt(getActivity())) {
            presenter.checkFields(editEmail.getText().toString().trim(), editPassword.getText().toString().trim());
        }
    }

    @OnClick(R.id.buttonRegister)
    public void register() {
        navigationListener.loadFragment(NavigationItem.REGISTER);
    }

    /**
     * finish() removes the login host, so Back from MainActivity does not return to the login
     * screen.
     */
    @Override
    public void successLogin() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * message is a string resource id, already mapped from the raw error by the presenter.
     */
    @Override
    public void errorLogin(@StringRes int message) {
        showSnackBarMessage(message);
    }

    @Override
    public void errorEmptyFields() {
        showSnackBarMessage(R.string.login_error_fill_fields);
    }

    @Override
    public void showLoad() {
        showLoading();
    }

    @Override
    public void hideLoad() {
        dismissLoading();
    }

}
