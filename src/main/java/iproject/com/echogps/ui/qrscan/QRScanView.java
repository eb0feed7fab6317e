/*
 * Callbacks the presenter uses to toggle a loader and to report success, or failure with a string
 * resource id.
 */
package iproject.com.echogps.ui.qrscan;

import android.support.annotation.StringRes;

import iproject.com.echogps.base.BaseView;

public interface QRScanView extends BaseView {

    void successLogin();

    void errorLogin(@StringRes int errorMessage);

    void showLoad();

    void hideLoad();
}
