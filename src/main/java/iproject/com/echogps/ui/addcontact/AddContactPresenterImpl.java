/*
 * Rejects an empty name or number via error(); otherwise it saves the contact through the Realm
 * controller and reports success().
 */
package iproject.com.echogps.ui.addcontact;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;

public class AddContactPresenterImpl extends BasePresenterImpl<AddContactView> implements AddContactPresenter {

	private RealmController realmController;

	public AddContactPresenterImpl(RealmController realmController) {
		this.realmController = realmController;
	}

	@Override
	public void checkInput(String name, String number) {

		if (name.length() == 0 || number.length() == 0) {
			getMvpView().error();
		} else {
			// The current time in milliseconds, as text, serves as the contact's id.
			realmController.saveContacts(String.valueOf(System.currentTimeMillis()), name, number);
			getMvpView().success();
		}
	}
}
