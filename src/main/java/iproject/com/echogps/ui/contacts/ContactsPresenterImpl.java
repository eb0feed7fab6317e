/*
 * Loads contacts from the API, stores them through RealmController and pushes them to the view.
 * getContacts sends a request carrying the current user's id. A response is saved, read back, and
 * either shown or reported as empty; an error is logged and reported as empty. searchContact
 * answers a non-empty query from RealmController's search, and an empty query from the list kept
 * after the last response. Detaching the view removes online contacts from storage.
 */
package iproject.com.echogps.ui.contacts;

import iproject.com.echogps.base.BasePresenterImpl;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.contacts.ContactsRequest;
import iproject.com.echogps.data.model.contacts.ContactsResponse;
import iproject.com.echogps.data.model.contacts.Data;
import iproject.com.echogps.data.model.realm.UserContacts;

import java.util.List;

import timber.log.Timber;

public class ContactsPresenterImpl extends BasePresenterImpl<ContactsView> implements ContactsPresenter {

    private ApiInteractor apiInteractor;
    private RealmController realmController;

    /**
     * Null until the first successful response, so clearing the search before then shows nothing
     * new.
     */
    private List<UserContacts> contactsList;

    public ContactsPresenterImpl(ApiInteractor apiInteractor, RealmController realmController) {
        this.apiInteractor = apiInteractor;
        this.realmController = realmController;
    }

    @Override
    public void getContacts() {
        compositeDisposable.add(apiInteractor.contacts(new ContactsRequest(new Data(realmController.getUser().getId())))
                .subscribe(this::handleResponse, this::handleError));
    }

    @Override
    public void searchContact(String s) {
        if (s.length() > 0) {
            getMvpView().showContacts(realmController.searchContacts(s));
        } else if (contactsList != null) {
            getMvpView().showContacts(contactsList);
        }
    }

    @Override
    public void detachView() {
        super.detachView();

        // Runs after super.detachView, so stored online contacts are dropped whenever the dialog's
        // view detaches.
        realmController.removeOnlineContacts();
    }

    private void handleError(Throwable e) {
        Timber.e(e);
        getMvpView().hideLoading();
        getMvpView().showEmptyState();
    }

    private void handleResponse(ContactsResponse contactsResponse) {
        realmController.saveContacts(contactsResponse.getContacts());
        getMvpView().hideLoading();
        contactsList = realmController.getContacts();
        if (contactsList.size() > 0) {
            getMvpView().showContacts(realmController.getContacts());
        } else {
            getMvpView().showEmptyState();
        }
    }
}
