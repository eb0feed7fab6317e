/*
 * Presenter actions that ContactsDialog calls: loading the contact list and filtering it by search
 * text.
 */
package iproject.com.echogps.ui.contacts;

import iproject.com.echogps.base.BasePresenter;

public interface ContactsPresenter extends BasePresenter<ContactsView> {

    void getContacts();

    void searchContact(String s);
}
