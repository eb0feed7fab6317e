/*
 * Fetches the address list and filters it by typed text.
 */
package iproject.com.echogps.ui.addresses;

import iproject.com.echogps.base.BasePresenter;

public interface AddressesPresenter extends BasePresenter<AddressesView> {

	void getLocations();

	void searchLocations(String text);
}
