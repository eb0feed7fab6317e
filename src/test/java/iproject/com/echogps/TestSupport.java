package iproject.com.echogps;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import companyserver.CompanyServer;
import io.realm.Realm;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh app state per test (empty store, new singletons) talking to the company
 * server stand-in, whose address is saved and applied the way the settings screen does it.
 */
public final class TestSupport {

    public static CompanyServer server;

    private TestSupport() { }

    public static CompanyServer useServer() throws Exception {
        for (Class<?> type : new Class<?>[]{RealmController.class, ApiInteractor.class, ApiClient.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type || field.getName().equals("retrofit")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        if (server == null) {
            server = CompanyServer.start();
        }
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).set("server_url", server.url());
        ApiClient.setupRetrofitClient(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on io threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
