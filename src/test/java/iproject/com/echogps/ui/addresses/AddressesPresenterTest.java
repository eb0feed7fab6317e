/*
 * Checks AddressesPresenterImpl with the test class itself as the view; loads go through the real
 * ApiInteractor and CompanyServer, and the callbacks record what is shown. The order matters. A
 * search before any load shows nothing, and a load lists five addresses in a fixed order. Searches
 * then filter that loaded list, and switching to user 2 makes the next load report the empty
 * state.
 */
package iproject.com.echogps.ui.addresses;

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
import iproject.com.echogps.data.model.addresses.Address;
import iproject.com.echogps.data.model.login.User;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** At the presenter: own and contact addresses merged and searched; none for user 2. */
@RunWith(RobolectricTestRunner.class)
public class AddressesPresenterTest implements AddressesView {

    /**
     * Last list shown as "title: address" strings; null until showAddresses runs, and reset to
     * null before the second load so any later call would be caught.
     */
    private List<String> shown;
    /**
     * Set by showEmptyState; the second load waits on it.
     */
    private boolean empty;

    @Test
    public void addressesMergedSearchedAndEmpty() throws Exception {
        TestSupport.useServer();
        RealmController realm = RealmController.getInstance();
        ApiInteractor api = ApiInteractor.getInstance(
                ApiClient.getInstance(SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication())).getClient(), realm);
        realm.saveUser(new Gson().fromJson("{\"id\":\"1\",\"first_name\":\"A\",\"last_name\":\"B\"}", User.class));
        AddressesPresenterImpl presenter = new AddressesPresenterImpl(api, realm);
        presenter.attachView(this);

        // Searching before anything is loaded must not call showAddresses.
        presenter.searchLocations("hub");
        assertEquals(null, shown);
        presenter.getLocations();
        TestSupport.await(() -> shown != null);
        assertEquals(asList("Depot: Industrial Zone 5, Aspropyrgos", "North Hub: Kifisias Ave 200, Marousi",
                "Maria Papadopoulou: Main St 1, Athens", "Central Warehouse: Port Rd 12, Piraeus",
                "Central Warehouse: Port Rd 40, Piraeus"), shown);

        // Matching ignores case: "hub" finds the "North Hub" entry only.
        presenter.searchLocations("hub");
        assertEquals(asList("North Hub: Kifisias Ave 200, Marousi"), shown);
        // "piraeus" matches the address text of both Central Warehouse entries.
        presenter.searchLocations("piraeus");
        assertEquals(2, shown.size());
        // An empty query restores all five.
        presenter.searchLocations("");
        assertEquals(5, shown.size());

        // The first user is removed before user 2 is saved, so the next load runs for user 2
        // alone.
        realm.removeUser();
        realm.saveUser(new Gson().fromJson("{\"id\":\"2\",\"first_name\":\"A\",\"last_name\":\"B\"}", User.class));
        shown = null;
        presenter.getLocations();
        TestSupport.await(() -> empty);
        assertEquals(null, shown);
    }

    @Override
    public void hideLoading() { }

    @Override
    public void showAddresses(List<Address> data) {
        shown = new ArrayList<>();
        // Flattened to strings so whole lists can be compared with asList.
        for (Address address : data) shown.add(address.getTitle() + ": " + address.getAddress());
    }

    @Override
    public void showEmptyState() { empty = true; }
}
