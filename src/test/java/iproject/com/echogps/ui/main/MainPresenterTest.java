/*
 * Drives MainPresenterImpl with the test class itself as MainView. Every view callback appends a
 * marker to calls, so the order in which init drives the view is compared as one list. The
 * clock-in response from the test server is saved to Realm first. The same ApiInteractor then
 * uploads one track point twice: once with the clock-in token and once with a wrong one. answers
 * receives every async result in arrival order: index 0 is the clock-in, and 1 and 2 are the two
 * track responses.
 */
package iproject.com.echogps.ui.main;

import android.app.Application;
import android.location.Location;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;
import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.clockin.ClockInResponse;
import iproject.com.echogps.data.model.navigation.NavigationFragment;
import iproject.com.echogps.data.model.realm.ClockedUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.model.realm.TrackLocation;
import iproject.com.echogps.data.model.track.TrackRequest;
import iproject.com.echogps.data.model.track.TrackResponse;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** Dominos, at the presenter: the clocked-in store user in the drawer and LIST first; track upload with the clock-in token. */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest implements MainView {

    /**
     * Mixed markers: names and fixed strings, string resource ids from loadFragment, and
     * NavigationItem values, all compared by equals.
     */
    private final List<Object> calls = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void dominosStartsOnListAndTracksWithToken() throws Exception {
        TestSupport.useServer();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        RealmController realm = RealmController.getInstance();
        ApiInteractor api = ApiInteractor.getInstance(ApiClient.getInstance(prefs).getClient(), realm);
        // Sends the same JSON a scanned store QR carries; the response is added to answers when it
        // arrives.
        api.clockIn("{\"hash_driver\":\"d1f0a9c3\",\"store_id\":7,\"wifi_name\":\"Store7-WiFi\"}").subscribe(answers::add);
        // clockIn completes asynchronously, so the test waits for the first answer before reading
        // index 0.
        TestSupport.await(() -> answers.size() == 1);
        ClockInResponse clockIn = (ClockInResponse) answers.get(0);
        // Saving the response makes the clocked-in user available to init; the expected list shows
        // it through the ClockedUser overload's name "Store Center".
        realm.saveUser(clockIn);

        MainPresenterImpl presenter = new MainPresenterImpl(api, prefs, realm);
        presenter.attachView(this);
        presenter.init(true);
        // Exact expected order: clocked user name, service start, toolbar image, LIST fragment
        // title, LIST item, and both menu flags true; any "title", "drawer" or "current user"
        // entry would fail the comparison.
        assertEquals(asList("Store Center", "service", "image", R.string.title_list, NavigationItem.LIST, "menu true true"), calls);

        Location fix = new Location("gps");
        fix.setLatitude(37.98);
        RealmList<TrackLocation> points = new RealmList<>();
        // One point at latitude 37.98, wrapped in the RealmList that TrackRequest takes.
        points.add(new TrackLocation(fix, false, "50"));
        // Sends the same point twice, with the clock-in token first and "wrong" second, so the two
        // responses can be compared.
        for (String token : asList(clockIn.getToken(), "wrong")) {
            // Snapshot of the size, copied into a local so the lambda can wait for exactly one new
            // answer per upload.
            int before = answers.size();
            api.track(app, new TrackRequest(token, points)).subscribe(answers::add);
            TestSupport.await(() -> answers.size() > before);
        }
        // The server accepts the track only with the token issued at clock-in.
        assertTrue(((TrackResponse) answers.get(1)).isSuccess());
        assertFalse(((TrackResponse) answers.get(2)).isSuccess());
        List<JsonObject> bodies = TestSupport.server.posted("driver/track");
        // With two uploads just made, size()-2 is the body sent with the valid token; its first
        // location's lat must read back as "37.98".
        assertEquals("37.98", bodies.get(bodies.size() - 2).getAsJsonArray("locations").get(0).getAsJsonObject().get("lat").getAsString());
    }

    @Override
    public void showUserInfo(CurrentUser currentUser) { calls.add("current user"); }

    /**
     * Records the clocked user's name, which is how "Store Center" enters the expected list.
     */
    @Override
    public void showUserInfo(ClockedUser clockedUser) { calls.add(clockedUser.getName()); }

    @Override
    public void startService() { calls.add("service"); }

    @Override
    public void showToolbarTitle() { calls.add("title"); }

    @Override
    public void showToolbarImage() { calls.add("image"); }

    @Override
    public void loadFragment(NavigationFragment navigationFragment) { calls.add(navigationFragment.getTitle()); }

    @Override
    public void setNavigationItem(NavigationItem navigationItem) { calls.add(navigationItem); }

    /**
     * Both flags go into one marker, so their values are checked in the same position as the call.
     */
    @Override
    public void invalidateMenu(boolean showMapMenu, boolean showMenu) { calls.add("menu " + showMapMenu + " " + showMenu); }

    @Override
    public void closeDrawer() { calls.add("drawer"); }
}
