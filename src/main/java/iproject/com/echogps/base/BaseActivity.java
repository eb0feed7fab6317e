/*
 * Gives each screen a fixed start-up order in onCreate: inflate the layout from getLayout, bind
 * views, let the subclass create its presenter in initPresenter, then attach this activity as the
 * view. onDestroy undoes this in reverse: the loading dialog is dismissed, the presenter detached,
 * and the views unbound last. The other methods are helpers for the title text or logo, the up
 * arrow, the soft keyboard, a single progress dialog, and snackbar or dialog messages.
 */
package iproject.com.echogps.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: inflates getLayout(), binds its views, attaches the presenter to itself as the
 * view, and offers the toolbar, keyboard, loading and message helpers that BaseFragment forwards.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity implements BaseView {

    /**
     * These two views are not annotated for binding here, so every helper that uses them checks
     * for null first.
     */
    TextView activity_title;
    ImageView activity_image;

    /**
     * Created by the subclass in initPresenter; it may stay null for screens without one, and
     * onCreate and onDestroy both allow for that.
     */
    protected P presenter;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @LayoutRes
    public abstract int getLayout();

    public abstract void initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        if (presenter != null) {
            // The cast is not checked at this point, so a subclass that does not implement V fails
            // only later, when the presenter uses the view.
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window goes away keeps it from leaking.
        dismissLoading();
        if (presenter != null) {
            // Detaching before unbinding means the presenter, which clears its subscriptions on
            // detach, can no longer call into views that are already unbound.
            presenter.detachView();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showBackButton acts like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The screens show their own title view or logo, never the action bar's title (the app label),
     * also when the activity is recreated.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setActivityTitle(@StringRes int titleId) {
        if (activity_title != null) {
            activity_title.setText(titleId);
        }
    }

    public void showTitleTitle() {
        setTitleVisibility(true);
    }

    public void showImageTitle() {
        setTitleVisibility(false);
    }

    /**
     * Only one of the two is shown at a time: true shows the text and hides the image, and false
     * does the reverse.
     */
    private void setTitleVisibility(boolean showTitle) {
        if (activity_title != null) {
            activity_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
        if (activity_image != null) {
            activity_image.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        }
    }

    public void showBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * This toggles rather than shows, so calling it while the keyboard is already up hides it.
     */
    public void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // Keeps at most one progress dialog: any earlier one is dismissed first, so repeated calls
        // replace it instead of stacking.
        dismissLoading();
        // The dialog is indeterminate and not cancelable, so the back key cannot close it; only
        // dismissLoading or onDestroy does.
        progressDialog = ProgressDialog.show(this, null, msg, true, false);
    }

    public void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later call never works with a stale
        // dialog.
        progressDialog = null;
    }

    public void showSnackBarMessage(@NonNull String message) {
        // Anchored to the content root, so it works with any layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Takes a boxed Integer so that calls with a resource id pick this overload and not the String
     * one.
     */
    public void showSnackBarMessage(@NonNull @StringRes Integer messageId) {
        showSnackBarMessage(getString(messageId));
    }

    public void showMessageDialog(@NonNull @StringRes Integer messageId, @Nullable @StringRes Integer positiveId, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable @StringRes Integer negativeId, @Nullable DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(messageId);
        // A null label leaves that button out, and its listener is then unused.
        if (positiveId != null) {
            builder.setPositiveButton(positiveId, positiveListener);
        }
        if (negativeId != null) {
            builder.setNegativeButton(negativeId, negativeListener);
        }
        builder.show();
    }

    public void showMessageDialog(@NonNull @StringRes Integer messageId, @Nullable @StringRes Integer positiveId, @Nullable DialogInterface.OnClickListener positiveListener) {
        showMessageDialog(messageId, positiveId, positiveListener, null, null);
    }

    public void showMessageDialog(@NonNull final String message) {
        // A plain notice whose single OK button only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showMessageDialog(@NonNull @StringRes Integer messageId) {
        showMessageDialog(getString(messageId));
    }
}
