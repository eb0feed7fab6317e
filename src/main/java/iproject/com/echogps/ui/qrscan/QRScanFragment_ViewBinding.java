/*
 * Looks up the scanner view and the frame image under the given root, failing if either id is
 * missing or has the wrong type; unbind nulls both fields, and a second unbind throws.
 */
package iproject.com.echogps.ui.qrscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import iproject.com.echogps.R;

public class QRScanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked first, so a repeated call is detected.
   */
  private QRScanFragment target;

  @UiThread
  public QRScanFragment_ViewBinding(QRScanFragment target, View source) {
    this.target = target;

    target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decoratedBarcodeView, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qrImageView, "field 'qrImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decoratedBarcodeView = null;
    target.qrImageView = null;
  }
}
