/*
 * Base dialog fragment that shows a layout, without a title bar and on a transparent background,
 * inside an AlertDialog. onCreateDialog inflates the layout, binds views, lets the subclass create
 * its presenter and attaches this fragment as the view before building the dialog. onDestroy
 * detaches the presenter again. A subclass must implement its V view type, because the attach call
 * casts this fragment to V.
 */
package iproject.com.echogps.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment<V extends BaseView, T extends BasePresenter<V>>
        extends DialogFragment implements BaseView {

    protected View dialogView;
    protected Dialog dialog;

    protected T presenter;

    @LayoutRes
    public abstract int getLayout();

    public abstract void initPresenter();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The view is inflated without a parent because AlertDialog supplies the container; layout
        // params from the root element are therefore ignored.
        dialogView = getActivity().getLayoutInflater().inflate(getLayout(), null);
        dialogBuilder.setView(dialogView);
        // Views are bound before initPresenter, so a presenter that touches the view on attach
        // sees the bound fields.
        ButterKnife.bind(this, dialogView);

        initPresenter();
        if (presenter != null) {
            presenter.attachView((V) BaseDialogFragment.this);
        }

        dialog = dialogBuilder.create();
        // requestFeature must run before the dialog's content is installed; AlertDialog does that
        // when first shown, so this works only while the dialog is created and not yet shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public T getPresenter() {
        return presenter;
    }

    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
