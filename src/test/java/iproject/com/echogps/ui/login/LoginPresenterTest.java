/*
 * Runs LoginPresenterImpl with the test class as its LoginView, over the real ApiInteractor built
 * from ApiClient and the CompanyServer. Each view callback appends a marker to calls, a string for
 * most and the message resource id for errorLogin, so a test can check which callbacks ran and in
 * what order. The test moves from an empty field to a wrong password to an unreachable server,
 * checking each time that no user was stored.
 */
package iproject.com.echogps.ui.login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** At the presenter: login over the real interactor against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest implements LoginView {

    /**
     * Mixes strings and Integer resource ids; contains(R.string...) works because the int is boxed
     * to an equal Integer.
     */
    private final List<Object> calls = new ArrayList<>();
    private SharedPreferencesUtils prefs;
    private ApiInteractor api;
    private LoginPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        api = ApiInteractor.getInstance(ApiClient.getInstance(prefs).getClient(), RealmController.getInstance());
        presenter = new LoginPresenterImpl(api, prefs, RealmController.getInstance());
        presenter.attachView(this);
    }

    @Test
    public void emptyFieldWrongPasswordAndNoServer() throws Exception {
        // An empty password is refused before any request: calls holds only "empty", with no load
        // marker.
        presenter.checkFields("driver@example.com", "");
        assertEquals(asList("empty"), calls);

        presenter.checkFields("driver@example.com", "wrong");
        TestSupport.await(() -> calls.contains(R.string.login_error_wrong_password));
        assertNull(RealmController.getInstance().getUser());
        // The flag reads false when unset, so false here means the presenter never set it true.
        assertFalse(prefs.get("is_user_logged_in", false));

        api.refreshApiInterface(ApiClient.setupRetrofitClient("http://127.0.0.1:1"));
        presenter.checkFields("driver@example.com", "secret");
        TestSupport.await(() -> calls.contains(R.string.login_error_connection));
        assertNull(RealmController.getInstance().getUser());
    }

    @Override
    public void successLogin() { calls.add("success"); }

    @Override
    public void errorLogin(int message) { calls.add(message); }

    @Override
    public void errorEmptyFields() { calls.add("empty"); }

    @Override
    public void showLoad() { calls.add("load"); }

    @Override
    public void hideLoad() { calls.add("hide"); }
}
