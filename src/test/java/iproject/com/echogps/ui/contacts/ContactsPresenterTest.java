/*
 * Drives ContactsPresenterImpl and AddContactPresenterImpl together, with the test class as both
 * views and one RealmController shared by both. Contacts load from the server for user 1. A
 * contact added through the add presenter appears at the front of the list already handed to the
 * view, and searches filter by name or phone. After detachView only the locally added contact
 * remains in Realm. The calls list records the order of the view callbacks.
 */
package iproject.com.echogps.ui.contacts;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import iproject.com.echogps.TestSupport;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.model.realm.UserContacts;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.ui.addcontact.AddContactPresenterImpl;
import iproject.com.echogps.ui.addcontact.AddContactView;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** At the presenters: load, search, add and delete a local contact, close. */
@RunWith(RobolectricTestRunner.class)
public class ContactsPresenterTest implements ContactsView, AddContactView {

    /**
     * The list object last passed to showContacts, kept by reference, not copied.
     */
    private List<UserContacts> shown;
    /**
     * Markers appended by the view callbacks in the order they run.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void contactsLoadedSearchedAddedDeletedAndDropped() throws Exception {
        TestSupport.useServer();
        RealmController realm = RealmController.getInstance();
        realm.saveUser(new Gson().fromJson("{\"id\":\"1\",\"first_name\":\"A\",\"last_name\":\"B\"}", User.class));
        ContactsPresenterImpl presenter = new ContactsPresenterImpl(ApiInteractor.getInstance(
                ApiClient.getInstance(SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())).getClient(), realm), realm);
        presenter.attachView(this);
        AddContactPresenterImpl add = new AddContactPresenterImpl(realm);
        add.attachView(this);

        presenter.getContacts();
        TestSupport.await(() -> shown != null);
        // Keeps the first list shown; later asserts on this same reference show that adding a
        // contact updates it in place.
        List<UserContacts> list = shown;
        assertEquals(asList("Maria Papadopoulou", "George Brown", "Central Warehouse"), names(list));
        assertEquals("+442079460000", list.get(1).getPhone());

        // An empty phone is refused through error(). The same name with a phone succeeds, and the
        // new contact goes to index 0 of the shown list.
        add.checkInput("Zoe Local", "");
        add.checkInput("Zoe Local", "555 0101");
        assertEquals(asList("loaded", "error", "success"), calls);
        assertEquals(asList("Zoe Local", "Maria Papadopoulou", "George Brown", "Central Warehouse"), names(list));

        // Name matching ignores case, so "papa" finds a capitalised surname; "0101" matches the
        // local contact's phone.
        presenter.searchContact("papa");
        assertEquals(asList("Maria Papadopoulou"), names(shown));
        presenter.searchContact("0101");
        assertEquals(asList("Zoe Local"), names(shown));
        presenter.searchContact("");
        assertEquals(4, shown.size());

        // After detach only the locally added contact is left in Realm; the loaded ones are not
        // stored.
        presenter.detachView();
        assertEquals(asList("Zoe Local"), names(realm.getContacts()));
        String id = realm.getContacts().get(0).getId();
        realm.removeContact(id);
        assertEquals(0, realm.getContacts().size());

        // Removing what is not stored leaves the store writable.
        realm.removeContact(id);
        // Repeated removals must not break later writes: checkInput still stores the contact
        // afterwards, even with no user stored.
        realm.removeUser();
        realm.removeUser();
        add.checkInput("Zoe Local", "555 0101");
        assertEquals(asList("Zoe Local"), names(realm.getContacts()));
    }

    private static List<String> names(List<UserContacts> contacts) {
        List<String> names = new ArrayList<>();
        for (UserContacts contact : contacts) names.add(contact.getName());
        return names;
    }

    @Override
    public void hideLoading() { calls.add("loaded"); }

    @Override
    public void showContacts(List<UserContacts> data) { shown = data; }

    @Override
    public void showEmptyState() { calls.add("empty"); }

    @Override
    public void error() { calls.add("error"); }

    @Override
    public void success() { calls.add("success"); }
}
