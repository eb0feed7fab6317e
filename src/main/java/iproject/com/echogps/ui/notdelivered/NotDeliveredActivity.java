/*
 * Lets the user pick one of three not-delivered reasons and closes the screen on the confirm
 * button once a reason has been picked. The chosen label is highlighted, and a free-text field
 * appears only for the third reason. Each click handler goes through setSelected, which records
 * that a choice exists, and through showEditText; ok reads only that flag.
 */
package iproject.com.echogps.ui.notdelivered;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.transitionseverywhere.TransitionManager;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity;

public class NotDeliveredActivity extends BaseActivity {

    @BindView(R.id.toolbar)           Toolbar toolbar;
    @BindView(R.id.textAbsent)        TextView textAbsent;
    @BindView(R.id.textNotAccept)     TextView textNotAccept;
    @BindView(R.id.textOther)         TextView textOther;
    @BindView(R.id.editOther)         EditText editOther;
    @BindView(R.id.fabOk)             FloatingActionButton fabOk;

    /**
     * Set true by the first pick and never reset, so ok finishes even after later picks switch
     * between reasons.
     */
    private boolean selectedItem = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        showImageTitle();
        showBackButton();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_not_delivered;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.textAbsent)
    public void absent() {
        setSelected(textAbsent);
        showEditText(false);
    }

    @OnClick(R.id.textNotAccept)
    public void notAccept() {
        setSelected(textNotAccept);
        showEditText(false);
    }

    @OnClick(R.id.textOther)
    public void other() {
        setSelected(textOther);
        showEditText(true);
    }

    @OnClick(R.id.fabOk)
    public void ok() {
        // With nothing picked the screen stays open and a snackbar explains why.
        if (selectedItem) {
            finish();
        } else {
            showSnackBarMessage(R.string.not_delivered_error_message);
        }
    }

    private void setSelected(TextView selectedTextView) {
        // All three labels are reset before the chosen one is highlighted, so after each click
        // exactly one has the light background; picking Other after Absent un-highlights Absent.
        textAbsent.setBackground(getResources().getDrawable(R.drawable.blue_textview));
        textNotAccept.setBackground(getResources().getDrawable(R.drawable.blue_textview));
        textOther.setBackground(getResources().getDrawable(R.drawable.blue_textview));
        selectedTextView.setBackground(getResources().getDrawable(R.drawable.blue_light_textview));
        selectedItem = true;
    }

    private void showEditText(boolean toShow) {
        // Animates the layout change under the container view; GONE, unlike INVISIBLE, also gives
        // up the field's space.
        TransitionManager.beginDelayedTransition(findViewById(R.id.container));
        editOther.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }
}
