/*
 * Callbacks the presenter uses to update the contacts dialog: stop the spinner, show a given list,
 * or show the no-contacts state.
 */
package iproject.com.echogps.ui.contacts;

import iproject.com.echogps.base.BaseView;
import iproject.com.echogps.data.model.realm.UserContacts;

import java.util.List;

public interface ContactsView extends BaseView {

    void hideLoading();

    void showContacts(List<UserContacts> data);

    void showEmptyState();
}
