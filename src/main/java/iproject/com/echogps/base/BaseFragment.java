/*
 * Base fragment that inflates its layout once, binds views into it and attaches a presenter
 * created by the subclass. The inflated view is cached in a field and reused by later onCreateView
 * calls until onDestroy clears it and detaches the presenter. UI helpers such as loading
 * indicators, snack bars, message dialogs and the keyboard forward to the host activity, which
 * must be a BaseActivity.
 */
package iproject.com.echogps.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends Fragment implements BaseView {

  /**
   * Cached root view; it survives onDestroyView, so a fragment recreating its view gets the same
   * instance and bindings.
   */
  public View view;
  protected T presenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Binding and presenter attach happen only on the first inflation per instance; later calls
    // return the cached view as it is.
    if (view == null) {
      view = inflater.inflate(getLayout(), container, false);
      ButterKnife.bind(this, view);
      // initialize presenter
      initPresenter();
      if (presenter != null) {
        // The unchecked cast needs the subclass to implement V; otherwise the presenter receives
        // the wrong type.
        presenter.attachView((V) this);
      }
    }
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the cache here, not in onDestroyView, is what lets a back-stack return reuse the
    // old view.
    clearView();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public View getView() {
    return view;
  }

  public T getPresenter() {
    return presenter;
  }

  public void setPresenter(T presenter) {
    this.presenter = presenter;
  }

  public void clearView() {
    view = null;
  }

  /**
   * Every helper casts the host activity; a non-BaseActivity host throws ClassCastException, and a
   * detached fragment's null activity throws NullPointerException.
   */
  public void hideKeyboard() {
    ((BaseActivity) getActivity()).hideKeyboard();
  }

  public void showKeyboard() {
    ((BaseActivity) getActivity()).showKeyboard();
  }

  public void showLoading() {
    ((BaseActivity) getActivity()).showLoading();
  }

  public void showLoading(String msg) {
    ((BaseActivity) getActivity()).showLoading(msg);
  }

  public void dismissLoading() {
    ((BaseActivity) getActivity()).dismissLoading();
  }

  public void showSnackBarMessage(@NonNull String messageId) {
    ((BaseActivity) getActivity()).showSnackBarMessage(messageId);
  }

  public void showSnackBarMessage(@NonNull @StringRes Integer messageId) {
    ((BaseActivity) getActivity()).showSnackBarMessage(messageId);
  }

  public void showMessageDialog(@NonNull @StringRes Integer messageId, @Nullable @StringRes Integer positiveId, @Nullable DialogInterface.OnClickListener positiveListener, @Nullable @StringRes Integer negativeId, @Nullable DialogInterface.OnClickListener negativeListener) {
    ((BaseActivity) getActivity()).showMessageDialog(messageId, positiveId, positiveListener, negativeId, negativeListener);
  }

  public void showMessageDialog(@NonNull @StringRes Integer messageId, @Nullable @StringRes Integer positiveId, @Nullable DialogInterface.OnClickListener positiveListener) {
    ((BaseActivity) getActivity()).showMessageDialog(messageId, positiveId, positiveListener);
  }

  public void showMessageDialog(@NonNull final String message) {
    ((BaseActivity) getActivity()).showMessageDialog(message);
  }

  public void showMessageDialog(@NonNull @StringRes Integer messageId) {
    ((BaseActivity) getActivity()).showMessageDialog(messageId);
  }

  @LayoutRes
  public abstract int getLayout();

  /**
   * Called during the first onCreateView; it should set presenter, and if it leaves it null no
   * attach or detach happens.
   */
  public abstract void initPresenter();
}
