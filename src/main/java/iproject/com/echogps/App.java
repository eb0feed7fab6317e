/*
 * Runs once when the process starts, before any screen, so the database, logging and network
 * client are set up before first use.
 */
package iproject.com.echogps;

import android.app.Application;

import io.realm.Realm;

import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import timber.log.Timber;

/**
 * Initialises Realm and logging, and applies the server address saved in the settings.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // Trees are global to the process, so the count check keeps a second debug tree from
        // doubling every log line.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        String serverUrl = SharedPreferencesUtils.getInstance(this).get("server_url", "");
        // An empty saved address, which is also the default, skips the client setup.
        if (!serverUrl.isEmpty()) {
            ApiClient.setupRetrofitClient(serverUrl);
        }
    }
}
