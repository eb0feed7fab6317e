/*
 * Turns a scanned code into a clock-in request and reports the outcome to the view. qrResult shows
 * the loader, then either rejects the text at once or subscribes to apiInteractor.clockIn and
 * keeps the subscription in compositeDisposable. handleResponse and handleError both hide the
 * loader. A successful response is stored in preferences and Realm before successLogin is called.
 */
package iproject.com.echogps.ui.qrscan;

import com.journeyapps.barcodescanner.BarcodeResult;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.clockin.ClockInResponse;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import timber.log.Timber;

public class QRScanPresenterImpl extends BasePresenterImpl<QRScanView> implements QRScanPresenter {

    private ApiInteractor apiInteractor;
    private SharedPreferencesUtils sharedPreferencesUtils;
    private RealmController realmController;

    public QRScanPresenterImpl(ApiInteractor apiInteractor, SharedPreferencesUtils sharedPreferencesUtils, RealmController realmController) {
        this.apiInteractor = apiInteractor;
        this.sharedPreferencesUtils = sharedPreferencesUtils;
        this.realmController = realmController;
    }


    @Override
    public void qrResult(BarcodeResult barcodeResult) {
        getMvpView().showLoad();

        // A valid clock-in code carries a JSON payload
        if (barcodeResult.getText().contains("{")) {
            compositeDisposable.add(
                    apiInteractor.clockIn(barcodeResult.getText())
                            .subscribe(this::handleResponse, this::handleError));
        } else {
            getMvpView().hideLoad();
            getMvpView().errorLogin(R.string.wrong_qr);
        }
    }

    private void handleError(Throwable ex) {
        Timber.e(ex);
        getMvpView().hideLoad();
        // The exception message is mapped to a string resource for the view.
        getMvpView().errorLogin(HelperUtils.parseLoginError(ex.getMessage()));
    }

    private void handleResponse(ClockInResponse response) {
        getMvpView().hideLoad();
        if (response.containsError()) {

            getMvpView().errorLogin(HelperUtils.parseLoginError(response.getError()));

        } else {
            // All three values are written before the user is saved in Realm and the view is told
            // of success.
            sharedPreferencesUtils.set("is_user_logged_in", true);
            sharedPreferencesUtils.set("ssid", response.getStoreData().getSsid());
            sharedPreferencesUtils.set("clocked_in_token", response.getToken());

            realmController.saveUser(response);
            getMvpView().successLogin();
        }
    }
}
