/*
 * Presenter callbacks that hide loading, show an address list or show the empty state.
 */
package iproject.com.echogps.ui.addresses;

import iproject.com.echogps.base.BaseView;
import iproject.com.echogps.data.model.addresses.Address;

import java.util.List;

public interface AddressesView extends BaseView {

	void hideLoading();

	void showAddresses(List<Address> data);

	void showEmptyState();
}
