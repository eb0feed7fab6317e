/*
 * Contract through which the fragment passes each decoded barcode to the presenter for clock-in.
 */
package iproject.com.echogps.ui.qrscan;

import com.journeyapps.barcodescanner.BarcodeResult;

import iproject.com.echogps.base.BasePresenter;

public interface QRScanPresenter extends BasePresenter<QRScanView> {

    void qrResult(BarcodeResult barcodeResult);
}
