/*
 * Drives QRScanPresenterImpl with the test as QRScanView, recording the callbacks in calls. A
 * scanned URL must show and hide the loader and report wrong_qr without posting anything. The JSON
 * in QR must then post exactly that JSON to driver/clock_in and leave the clocked-in user in
 * Realm, plus ssid, token and login flag in preferences.
 */
package iproject.com.echogps.ui.qrscan;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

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
import static org.junit.Assert.assertTrue;

/** Dominos clock-in, at the presenter: a scanned JSON clocks in; other text is refused. */
@RunWith(RobolectricTestRunner.class)
public class QRScanPresenterTest implements QRScanView {

    /**
     * The clock-in payload a store QR carries; the test expects the posted body to equal it.
     */
    private static final String QR = "{\"hash_driver\":\"d1f0a9c3\",\"store_id\":7,\"wifi_name\":\"Store7-WiFi\"}";
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void clockInWithScannedJsonAndWrongQr() throws Exception {
        TestSupport.useServer();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        RealmController realm = RealmController.getInstance();
        QRScanPresenterImpl presenter = new QRScanPresenterImpl(
                ApiInteractor.getInstance(ApiClient.getInstance(prefs).getClient(), realm), prefs, realm);
        presenter.attachView(this);
        // Baseline count, so the refused scan can be shown to post nothing.
        int posted = TestSupport.server.posted("driver/clock_in").size();

        // Non-JSON text, wrapped in a ZXing Result with null bytes, points and format, and no
        // source image.
        presenter.qrResult(new BarcodeResult(new Result("https://example.com/menu", null, null, null), null));
        // The refusal completes synchronously: the list is full without any await.
        assertEquals(asList("load", "hide", R.string.wrong_qr), calls);
        assertEquals(posted, TestSupport.server.posted("driver/clock_in").size());

        presenter.qrResult(new BarcodeResult(new Result(QR, null, null, null), null));
        // The valid scan posts asynchronously, so the test waits for the success callback.
        TestSupport.await(() -> calls.contains("success"));
        List<JsonObject> bodies = TestSupport.server.posted("driver/clock_in");
        // Compares parsed JSON objects, so whitespace and key order in the posted body do not
        // matter.
        assertEquals(new Gson().fromJson(QR, JsonObject.class), bodies.get(bodies.size() - 1));
        assertEquals("Store Center", realm.getClockedInUser().getName());
        assertEquals("John Driver", realm.getClockedInUser().getUserName());
        // The ssid preference takes the QR's wifi_name.
        assertEquals("Store7-WiFi", prefs.get("ssid", null));
        // Only the length of the stored clock-in token is checked: 36 characters.
        assertEquals(36, prefs.get("clocked_in_token", "").length());
        assertTrue(prefs.get("is_user_logged_in", false));
    }

    @Override
    public void successLogin() { calls.add("success"); }

    @Override
    public void errorLogin(int errorMessage) { calls.add(errorMessage); }

    @Override
    public void showLoad() { calls.add("load"); }

    @Override
    public void hideLoad() { calls.add("hide"); }
}
