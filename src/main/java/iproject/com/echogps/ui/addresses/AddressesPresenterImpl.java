/*
 * Fetches the current user's addresses through the API interactor, keeps the result, and serves
 * searches by filtering that stored list in memory. Responses and errors both hide loading; an
 * empty list or an error shows the empty state.
 */
package iproject.com.echogps.ui.addresses;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.addresses.Address;
import iproject.com.echogps.data.model.addresses.AddressesRequest;
import iproject.com.echogps.data.model.contacts.Data;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AddressesPresenterImpl extends BasePresenterImpl<AddressesView> implements AddressesPresenter {

	private ApiInteractor apiInteractor;
	private RealmController realmController;
	/**
	 * Null until the first response, so searches before then are ignored.
	 */
	private List<Address> addresses;
	/**
	 * One list reused for every search: each call clears and refills it and returns the same
	 * object.
	 */
	private List<Address> tempAddresses = new ArrayList<>();

	public AddressesPresenterImpl(ApiInteractor apiInteractor, RealmController realmController) {
		this.apiInteractor = apiInteractor;
		this.realmController = realmController;
	}

	@Override
	public void getLocations() {
		compositeDisposable.add(apiInteractor.addresses(new AddressesRequest(new Data(realmController.getUser().getId()))).subscribe(this::handleResponse, this::handleError));
	}

	@Override
	public void searchLocations(String text) {
		// An empty query restores the full list, e.g. clearing the box after "ho".
		if (text.length() > 0 && addresses != null) {
			getMvpView().showAddresses(findAddress(text));
		} else {
			if (addresses != null) {
				getMvpView().showAddresses(addresses);
			}
		}
	}

	private void handleError(Throwable throwable) {
		Timber.e(throwable);
		getMvpView().hideLoading();
		getMvpView().showEmptyState();
	}

	private void handleResponse(List<Address> data) {
		getMvpView().hideLoading();
		if (data.size() > 0) {
			getMvpView().showAddresses(data);
		} else {
			getMvpView().showEmptyState();
		}
		addresses = data;
	}

	private List<Address> findAddress(String s) {
		tempAddresses.clear();
		for (Address address : addresses) {
			// The query arrives lowercased, so lowering title and address makes matching
			// case-insensitive: "ho" matches "Home".
			if (address.getTitle().toLowerCase().contains(s) || address.getAddress().toLowerCase().contains(s)) {
				tempAddresses.add(address);
			}
		}
		return tempAddresses;
	}
}
