/*
 * Shows the delivery confirmation screen, where the user signs on a SignaturePad and then confirms
 * with the OK button. onCreate registers the activity as the pad's listener. The onSigned and
 * onClear callbacks toggle the signed flag that ok() checks: a signed pad finishes the activity,
 * and an empty one shows a snackbar instead.
 */
package iproject.com.echogps.ui.delivered;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity;

public class DeliveredActivity extends BaseActivity implements SignaturePad.OnSignedListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textName) TextView textName;
    @BindView(R.id.signaturePad) SignaturePad signaturePad;
    @BindView(R.id.fabOk) FloatingActionButton fabOk;

    /**
     * Set when the pad reports a signature and reset when it is cleared, so OK finishes only with
     * a signature on the pad.
     */
    private boolean signed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        setActivityTitle(R.string.delivered_title);
        showBackButton();

        // Until the pad reports a finished signature, OK keeps failing, because the flag starts
        // false for each new activity.
        signaturePad.setOnSignedListener(this);
    }

    @OnClick(R.id.fabOk)
    public void ok() {
        if (signed) {
            finish();
        } else {
            showSnackBarMessage(R.string.delivered_error_message);
        }
    }

    @Override
    public void onStartSigning() {
        // do nothing
    }

    @Override
    public void onSigned() {
        signed = true;
    }

    @Override
    public void onClear() {
        signed = false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_delivered;
    }

    @Override
    public void initPresenter() {

    }
}
