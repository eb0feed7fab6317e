/*
 * Callbacks the add-contact presenter uses to report rejected or saved input.
 */
package iproject.com.echogps.ui.addcontact;

import iproject.com.echogps.base.BaseView;

public interface AddContactView extends BaseView {

	void error();

	void success();
}
