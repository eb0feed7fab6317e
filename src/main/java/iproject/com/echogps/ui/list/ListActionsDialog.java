/*
 * Shows a non-cancelable dialog of actions for one list entry: mark it delivered or not delivered,
 * call, navigate and, when the layout includes it, mark arrival. Click handlers wired by
 * ListActionsDialog_ViewBinding call the public methods. Each delegates to a private helper that
 * starts an activity or external action and then dismisses the dialog. The static arrived flag
 * outlives each dialog. In one build flavor it gates the delivered action, and when the dialog is
 * built it decides whether the arrival button is drawn highlighted with a check mark.
 */
package iproject.com.echogps.ui.list;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseDialogFragment;
import iproject.com.echogps.ui.delivered.DeliveredActivity;
import iproject.com.echogps.ui.notdelivered.NotDeliveredActivity;
import iproject.com.echogps.utils.CommunicationManager;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.views.ActionItemView;

public class ListActionsDialog extends BaseDialogFragment {

    public static final String TAG = "ListActionsDialog";

    @BindView(R.id.actionDelivered) ActionItemView actionDelivered;
    @BindView(R.id.actionNotDelivered) ActionItemView actionNotDelivered;
    @BindView(R.id.actionCall) ActionItemView actionCall;
    @BindView(R.id.actionNavigate) ActionItemView actionNavigate;
    @Nullable @BindView(R.id.actionArrived) ActionItemView actionArrived;
    @Nullable @BindView(R.id.checkedImageView) ImageView checkedImageView;

    /**
     * Because the field is static, the value toggled in one dialog is what the next dialog reads
     * in setArrived and delivered. It starts false when the class loads.
     */
    public static boolean arrived = false;

    public static ListActionsDialog newInstance() {
        return new ListActionsDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches cannot close the dialog; the action handlers and the
        // optional close button dismiss it instead.
        setCancelable(false);
        setArrived();

        return getDialog();
    }

    @Optional @OnClick(R.id.actionArrived)
    public void arrived() {
        // The tap toggles the flag rather than setting it, and sendArrived dismisses the dialog. A
        // second arrival tap, made in a later dialog, therefore returns the flag to false.
        arrived = !arrived;
        sendArrived();
    }

    @OnClick(R.id.actionDelivered)
    public void delivered() {

        // In the flavor that HelperUtils reports, delivery needs an earlier arrival tap; otherwise
        // the signature screen opens directly. When arrival is missing, only a toast appears and
        // the dialog stays open.
        if (HelperUtils.isDominosFlavor()) {
            if (arrived) {
                sendDelivered();
            } else {
                Toast.makeText(getContext(), "Not arrived yet", Toast.LENGTH_SHORT).show();
            }
        } else {
            startDelivered();
        }

    }

    @OnClick(R.id.actionNotDelivered)
    public void notDelivered() {
        startNotDelivered();
    }

    @OnClick(R.id.actionCall)
    public void call() {
        startCall();
    }

    @OnClick(R.id.actionNavigate)
    public void navigate() {
        startNavigation();
    }

    @Optional @OnClick(R.id.imageClose)
    public void close() {
        dismiss();
    }

    private void sendArrived() {
        dismiss();
    }

    private void sendDelivered() {
        dismiss();
    }

    private void startDelivered() {
        startActivity(new Intent(getActivity(), DeliveredActivity.class));
        dismiss();
    }

    private void startNotDelivered() {
        startActivity(new Intent(getActivity(), NotDeliveredActivity.class));
        dismiss();
    }

    private void startCall() {
        String phone = "555 0100000";
        CommunicationManager.openCall(getContext(), phone);
        dismiss();
    }

    private void startNavigation() {
        CommunicationManager.openGoogleMapsNavigation(getContext(), 37.990832, 23.70332);
        dismiss();
    }

    private void setArrived() {
        // Runs from onCreateDialog, so it shows the flag as it was when this dialog was created;
        // toggling arrival dismisses the dialog rather than repainting it.
        if (arrived) {
            setBackground(actionArrived, R.drawable.icon_bike_white);
            checkedImageView.setVisibility(View.VISIBLE);
        } else {
            resetAction(actionArrived, R.drawable.icon_bike);
            checkedImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Plain style: no background, black3 title color and the given icon. setBackground below is
     * the highlighted counterpart, with the primary button background and white text.
     */
    private void resetAction(ActionItemView actionItemView, @DrawableRes int drawableRes) {
        actionItemView.setBackground(null);
        actionItemView.setTextTitleColor(R.color.black3);
        actionItemView.setImageSetting(drawableRes);
    }

    private void setBackground(ActionItemView actionItemView, @DrawableRes int drawableRes) {
        actionItemView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_button_primary));
        actionItemView.setTextTitleColor(R.color.white);
        actionItemView.setImageSetting(drawableRes);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_list_actions;
    }

    @Override
    public void initPresenter() {
    }
}
