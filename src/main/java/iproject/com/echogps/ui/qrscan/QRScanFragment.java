/*
 * Shows a camera barcode scanner that reads one code at a time and hands it to a presenter that
 * clocks the user in. On view creation it arms decodeSingle and asks for camera permission through
 * RxPermissions. A grant resumes the scanner; a refusal shows a dialog that moves to the login
 * screen. Each decoded result tints the frame image green and, when online, goes to the presenter,
 * which answers through the QRScanView callbacks: successLogin opens MainActivity, while
 * errorLogin tints the image red and arms scanning again. The camera is paused in onPause and
 * onDestroy, and onResume restarts it only if permission is held.
 */
package iproject.com.echogps.ui.qrscan;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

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

import java.util.List;

public class QRScanFragment extends BaseFragment<QRScanView, QRScanPresenter> implements QRScanView, BarcodeCallback {

    @BindView(R.id.decoratedBarcodeView) DecoratedBarcodeView decoratedBarcodeView;
    @BindView(R.id.qrImageView)          ImageView qrImageView;

    private RxPermissions rxPermissions;
    /**
     * Set only when the host activity implements NavigationListener; the permission dialog uses it
     * to switch to login.
     */
    private NavigationListener navigationListener;


    public static QRScanFragment newInstance() {
        QRScanFragment qrScanFragment = new QRScanFragment();
        qrScanFragment.setArguments(new Bundle());
        return qrScanFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener)
            navigationListener = (NavigationListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Nothing is inflated here: the layout and bound fields come from the super call, and its
        // root is returned through getView().
        super.onCreateView(inflater, container, savedInstanceState);
        // Applies scanner settings from the host activity's intent before decoding is armed.
        decoratedBarcodeView.initializeFromIntent(getActivity().getIntent());
        decoratedBarcodeView.setStatusText("");
        // decodeSingle delivers one result to barcodeResult and then stops decoding; the camera
        // itself runs only after resume.
        decoratedBarcodeView.decodeSingle(this);
        requestForPermission();
        return getView();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_qrscan;
    }

    @Override
    public void initPresenter() {
        // ApiInteractor is built from the API client's HTTP client and the shared Realm
        // controller, and the same preferences and Realm singletons also go straight to the
        // presenter for storing the login.
        setPresenter(
                new QRScanPresenterImpl(
                        ApiInteractor.getInstance(
                                ApiClient.getInstance(
                                        SharedPreferencesUtils.getInstance(getContext())).getClient(),
                                RealmController.getInstance()),
                        SharedPreferencesUtils.getInstance(getContext()),
                        RealmController.getInstance()
                )
        );
    }

    @Override
    public void successLogin() {
        // Guards against the fragment being detached when the response arrives; MainActivity then
        // replaces this activity.
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void errorLogin(@StringRes int errorMessage) {
        showSnackBarMessage(errorMessage);
        qrImageView.setColorFilter(getResources().getColor(R.color.red));
        // Scanning starts again for the next attempt.
        decoratedBarcodeView.decodeSingle(this);
    }

    @Override
    public void showLoad() {
        showLoading();
    }

    @Override
    public void hideLoad() {
        dismissLoading();
    }

    @Override
    public void barcodeResult(final BarcodeResult barcodeResult) {

        // View changes are posted to the UI thread, and the green tint marks a read code whether
        // or not it is then sent.
        getActivity().runOnUiThread(() -> {
            qrImageView.setColorFilter(getResources().getColor(R.color.green));

            // When offline the result is dropped; in this class only errorLogin arms decodeSingle
            // again.
            if (ConnectionUtils.isConnectedToPrompt(getActivity()))
                presenter.qrResult(barcodeResult);
        });

    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the camera again after onPause, once camera access has been granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        decoratedBarcodeView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        decoratedBarcodeView.pause();
    }

    private void requestForPermission() {
        // A new RxPermissions is created from the host activity each time onCreateView runs.
        if (getActivity() != null)
            rxPermissions = new RxPermissions(getActivity());

        rxPermissions.request(Manifest.permission.CAMERA)
                .doOnNext(isGranted -> {
                    if (isGranted) {
                        startCamera();
                    } else {
                        showDialog();
                    }
                })
                .subscribe();
    }

    private void startCamera() {
        decoratedBarcodeView.resume();
    }

    private void showDialog() {
        DialogInterface.OnClickListener listener = (DialogInterface dialog, int id) -> {
            dialog.dismiss();
            // Leaves the scanner for the login fragment, since scanning cannot work without the
            // camera.
            navigationListener.loadFragment(NavigationItem.LOGIN);
        };
        showMessageDialog(R.string.login_camera_access_not_granted, android.R.string.ok, listener);
    }
}
