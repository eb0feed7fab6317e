/*
 * Accepts the name and number entered in the add-contact dialog.
 */
package iproject.com.echogps.ui.addcontact;

import iproject.com.echogps.base.BasePresenter;

public interface AddContactPresenter extends BasePresenter<AddContactView> {

	void checkInput(String name, String number);
}
