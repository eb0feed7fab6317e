/*
 * Robolectric tests that drive LoginActivity against the test server set up by
 * TestSupport.useServer: the launcher entry, login through the form into MainActivity, the offline
 * prompt, the sign-up page in the drawer's WebView, and settings saved from the login screen. Each
 * test builds its own activity. State carries between steps only through the server's record of
 * posted bodies, SharedPreferencesUtils and ApiClient.BASE_URL.
 */
package iproject.com.echogps.ui.login;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.ui.Screens;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so all requests go to TestSupport.server and the posted-body
        // checks below can count what the app sent.
        TestSupport.useServer();
    }

    /** The launcher opens LoginActivity on the login form (QR row hidden); App re-applies the saved server. */
    @Test
    public void launcherOpensLoginForm() {
        Application app = RuntimeEnvironment.getApplication();
        // A different base URL is set first, so the next assertion shows that app.onCreate puts
        // the saved server back rather than keeping whatever was set last.
        ApiClient.setupRetrofitClient("http://127.0.0.1:1");
        app.onCreate();
        assertEquals(TestSupport.server.url(), ApiClient.BASE_URL);

        // The launch intent comes from the package manager, so the class-name check below tests
        // the declared launcher rather than a class picked by the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(login.findViewById(R.id.editEmail).isShown());
        // A hidden QR row means the email/password form is the mode shown on first start.
        assertEquals(View.GONE, login.findViewById(R.id.layoutQR).getVisibility());
    }

    /** The form's login stores the user and opens MainActivity with the name and avatar in the drawer. */
    @Test
    public void loginThroughFormOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The email ends with a space and the login is still expected to succeed; Screens.login
        // returns the intent that the login started next.
        Intent next = Screens.login(login, "driver@example.com ", "secret");
        // The default false makes a missing key fail the check, so the flag must really have been
        // written as true.
        assertTrue(SharedPreferencesUtils.getInstance(login).get("is_user_logged_in", false));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Screens.mainController(next).get();
        assertEquals("John Driver", Screens.text(main, R.id.textUserName));
        // With an avatar loaded the initials view stays GONE; the logout test covers the other
        // case, where initials show.
        assertEquals(View.GONE, main.findViewById(R.id.textLetters).getVisibility());
        // The avatar loads asynchronously through Glide, so the test polls until the ImageView
        // holds a GlideDrawable instead of checking once.
        TestSupport.await(() -> ((ImageView) main.findViewById(R.id.imageProfile)).getDrawable() instanceof GlideDrawable);
    }

    /** Without a network the login button shows ConnectionUtils' prompt and sends no login. */
    @Test
    public void loginOfflinePromptsAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A null active network makes the app see no connection at all.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Takes the current count of login bodies as a baseline, so the later check shows that
        // this click added none.
        int posted = TestSupport.server.posted("login").size();
        ((EditText) login.findViewById(R.id.editEmail)).setText("driver@example.com");
        ((EditText) login.findViewById(R.id.editPassword)).setText("secret");
        Screens.click(login.findViewById(R.id.imageLogin));

        // The latest dialog must be the connection prompt; its message is read from the standard
        // android.R.id.message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.connection_error_message), Screens.text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertEquals(posted, TestSupport.server.posted("login").size());
        // The activity stays open, so an offline tap neither logs in nor leaves the screen.
        assertFalse(login.isFinishing());
    }

    /** The drawer's register button loads the sign-up page, and links open inside the WebView. */
    @Test
    public void registerLoadsSignUpPageInside() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Child 1 of the DrawerLayout is taken as the drawer panel, and the button is looked up
        // only inside it.
        ViewGroup drawer = (ViewGroup) ((ViewGroup) login.findViewById(R.id.drawerLayout)).getChildAt(1);
        Screens.click(drawer.findViewById(R.id.buttonRegister));

        WebView webView = login.findViewById(R.id.webView);
        assertTrue(webView.isShown());
        // Only checks that the loaded URL contains "signup", not the whole address.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("signup"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning true means the WebViewClient handles the link itself; the next assertion shows
        // it loaded the link into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.gps-service.example/terms"));
        assertEquals("https://www.gps-service.example/terms", shadowOf(webView).getLastLoadedUrl());
    }

    /** Settings open from the login drawer too and save there, where the host is no SettingsListener. */
    @Test
    public void settingsSaveFromLoginDrawer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opens the settings form from the login screen's drawer entry.
        Screens.click(login.findViewById(R.id.textSettings));
        ((EditText) login.findViewById(R.id.editRefresh)).setText("9");
        Screens.click(login.findViewById(R.id.buttonSave));
        // The default 5 differs from 9, so the assertion passes only if the save wrote the value
        // typed above.
        assertEquals(9, SharedPreferencesUtils.getInstance(login).get("position_refresh", 5));
        // Confirmation appears as a Snackbar, read through the design library's snackbar_text id.
        assertEquals(login.getString(R.string.settings_saved), Screens.text(login, android.support.design.R.id.snackbar_text));
    }
}
