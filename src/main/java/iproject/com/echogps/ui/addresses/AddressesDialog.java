/*
 * Shows the user's addresses fetched by the presenter and filters them as the user types. Creating
 * the dialog starts the fetch and wires the search box, which stays disabled until the first list
 * arrives; presenter callbacks then switch between spinner, list and empty message. Typed text is
 * lowercased and debounced before each search.
 */
package iproject.com.echogps.ui.addresses;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseDialogFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.addresses.Address;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddressesDialog extends BaseDialogFragment<AddressesView, AddressesPresenter> implements AddressesView {

	@BindView(R.id.editSearch) EditText editSearch;
	@BindView(R.id.loading) ProgressBar loading;
	@BindView(R.id.textNoLocation) TextView textNoLocation;
	@BindView(R.id.recyclerLocation) RecyclerView recyclerLocation;
	@BindView(R.id.textCancel) TextView textCancel;
	private AddressesAdapter addressesAdapter;

	/**
	 * Holds the search-box subscription so onDestroy can cancel it.
	 */
	private CompositeDisposable disposable = new CompositeDisposable();

	public static AddressesDialog newInstance() {

		AddressesDialog addressesDialog = new AddressesDialog();
		addressesDialog.setArguments(new Bundle());

		return addressesDialog;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initPresenter() {
		// The presenter gets an API interactor built on ApiClient's client and the Realm
		// controller, plus the Realm controller itself for reading the user's id.
		setPresenter(new AddressesPresenterImpl(ApiInteractor.getInstance(ApiClient.getInstance(SharedPreferencesUtils.getInstance(getContext())).getClient(), RealmController.getInstance()), RealmController.getInstance()));
	}


	@OnClick(R.id.textCancel) public void close() {
		dismiss();
	}

	@Override
	public void onDestroy() {
		// A pending search must not reach the presenter once it has dropped this view.
		disposable.clear();
		super.onDestroy();
	}

	@Override
	public void hideLoading() {
		loading.setVisibility(View.GONE);
	}

	@Override
	public void showAddresses(List<Address> data) {
		// Re-enables the search box that setupViews disabled, so searching starts only once data
		// is present.
		editSearch.setEnabled(true);
		textNoLocation.setVisibility(View.GONE);
		// A new adapter replaces the old one on every call, including each search result.
		addressesAdapter = new AddressesAdapter(data);
		recyclerLocation.setAdapter(addressesAdapter);
	}

	@Override
	public void showEmptyState() {
		recyclerLocation.setVisibility(View.GONE);
		textNoLocation.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public int getLayout() {
		return R.layout.dialog_locations;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		// The fetch starts before the search box is wired; the box's disabled state keeps typing
		// from running ahead of the first result.
		presenter.getLocations();
		setupViews();
		return getDialog();
	}

	private void setupViews() {

		editSearch.setEnabled(false);
		recyclerLocation.setLayoutManager(new LinearLayoutManager(getContext()));

		// search results update views, so they are delivered on the main thread
		disposable.add(RxTextView.textChanges(editSearch).map(CharSequence::toString).map(String::toLowerCase).debounce(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
			// Each debounced value arrives here: textChanges also emits the current text on
			// subscribe, so an empty query arrives about 300 ms after setup, and typing "Ho"
			// quickly yields a single "ho".
			presenter.searchLocations(s);
		}));
	}
}
