/*
 * Calls SchedulePresenterImpl.getSchedule twice against the test server. Each fetch must end in
 * one view callback, counted in dismissed, and leave 7 days in Realm: Friday with two ranges,
 * Sunday ending at 23:59, and 8 ScheduleHours rows in total. The counts are the same after the
 * second fetch, which shows the stored schedule was replaced rather than added to.
 */
package iproject.com.echogps.ui.schedule;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.model.realm.ScheduleHours;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;

/** At the presenter: the schedule is fetched and stored, and a second fetch replaces it. */
@RunWith(RobolectricTestRunner.class)
public class SchedulePresenterTest {

    /**
     * Counts view callbacks; the lambda given to attachView increments it.
     */
    private int dismissed;

    @Test
    public void scheduleFetchedStoredThenReplaced() throws Exception {
        TestSupport.useServer();
        RealmController realm = RealmController.getInstance();
        realm.saveUser(new Gson().fromJson("{\"id\":\"1\",\"first_name\":\"A\",\"last_name\":\"B\"}", User.class));
        SchedulePresenterImpl presenter = new SchedulePresenterImpl(realm, ApiInteractor.getInstance(
                ApiClient.getInstance(SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())).getClient(), realm));
        presenter.attachView(() -> dismissed++);

        for (int fetch = 1; fetch <= 2; fetch++) {
            presenter.getSchedule();
            // Copies the loop counter into an effectively final local, so the await lambda can use
            // it.
            int expected = fetch;
            TestSupport.await(() -> dismissed == expected);

            assertEquals(7, realm.getSchedule().size());
            assertEquals(2, realm.findSchedule("Fr").getScheduleHours().size());
            assertEquals("23:59", realm.findSchedule("Su").getScheduleHours().get(0).getToTime());
            // Counts across the whole Realm: a second fetch that appended would leave 16 rows, not
            // 8.
            assertEquals(8, Realm.getDefaultInstance().where(ScheduleHours.class).findAll().size());
        }
    }
}
