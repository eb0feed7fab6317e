/*
 * A dialog that lists the user's contacts, with a search box and buttons to close it and to add a
 * contact. On creation it asks the presenter to fetch contacts and then wires the views. The
 * presenter answers through the ContactsView callbacks, which hide the spinner and either fill the
 * list or show the no-contacts message. Search text is lower-cased, debounced and handed to the
 * presenter, which calls showContacts again with the filtered list. A contact added in the child
 * AddContactDialog is reported back through onContactAdded.
 */
package iproject.com.echogps.ui.contacts;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseDialogFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.realm.UserContacts;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.interfaces.ContactDialogListener;
import iproject.com.echogps.ui.addcontact.AddContactDialog;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ContactsDialog extends BaseDialogFragment<ContactsView, ContactsPresenter> implements ContactsView, ContactDialogListener {

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.textNoContacts)
    TextView textNoContacts;

    @BindView(R.id.recyclerContact)
    RecyclerView recyclerContact;

    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.textClose)
    TextView textClose;

    @BindView(R.id.textAdd)
    TextView textAdd;

    private CompositeDisposable disposable = new CompositeDisposable();
    private ContactsAdapter contactsAdapter;

    /**
     * Created along with the fragment and reused on every tap of the add button. onCreateDialog
     * registers this dialog as its listener before anything can open it.
     */
    private AddContactDialog addContactDialog = AddContactDialog.newInstance();

    public static ContactsDialog newInstance() {
        ContactsDialog mFragment = new ContactsDialog();
        Bundle args = new Bundle();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        addContactDialog.setContactDialogListener(this);
        presenter.getContacts();
        setupViews();
        return getDialog();
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_contacts;
    }

    @Override
    public void initPresenter() {
        // The presenter receives an ApiInteractor, built from the API client configured through
        // shared preferences, together with the shared RealmController. It also receives that same
        // RealmController directly.
        setPresenter(new ContactsPresenterImpl(
                ApiInteractor.getInstance(ApiClient.getInstance(SharedPreferencesUtils.getInstance(getContext())).getClient(),
                        RealmController.getInstance()), RealmController.getInstance()));
    }

    @OnClick(R.id.textClose)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.textAdd)
    public void add() {
        addContactDialog.show(getChildFragmentManager(), "AddContactDialog");
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(List<UserContacts> data) {
        // Search stays disabled until the first list arrives. By then the presenter has stored the
        // full list that an emptied search falls back to.
        editSearch.setEnabled(true);
        textNoContacts.setVisibility(View.GONE);
        // Each call wraps the given list in a new adapter and replaces the previous one, which is
        // how search results swap in.
        contactsAdapter = new ContactsAdapter(data, RealmController.getInstance());
        recyclerContact.setAdapter(contactsAdapter);
    }

    @Override
    public void showEmptyState() {
        // The search box stays disabled on this path, because only showContacts enables it.
        recyclerContact.setVisibility(View.GONE);
        textNoContacts.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContactAdded() {
        // contactsAdapter is null until the first showContacts call, so a contact added before
        // then causes no redraw.
        if (contactsAdapter != null) {
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A pending search must not reach the presenter once it has dropped this view.
        disposable.clear();
        super.onDestroy();
    }

    private void setupViews() {

        if (HelperUtils.isRoadness()) {
            textAdd.setVisibility(View.GONE);
        }

        editSearch.setEnabled(false);

        recyclerContact.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each text change is lower-cased, and only the last value after 300 ms without typing
        // reaches presenter.searchContact on the main thread. For example, typing "ann" quickly
        // sends a single search for "ann". textChanges also emits the current empty text on
        // subscribe, so one empty search is sent 300 ms after setup.
        disposable.add(RxTextView.textChanges(editSearch)
                .map(sequence -> sequence.toString().toLowerCase())
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> presenter.searchContact(s)));
    }
}
