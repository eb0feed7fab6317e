/*
 * Shows a dialog with name and number fields; Save passes the trimmed text to the presenter, which
 * either stores the contact and calls success, or calls error when a field is empty. On success
 * the registered listener is told and the dialog closes, while Cancel just closes it.
 */
package iproject.com.echogps.ui.addcontact;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseDialogFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.interfaces.ContactDialogListener;

public class AddContactDialog extends BaseDialogFragment<AddContactView, AddContactPresenter> implements AddContactView {

	/**
	 * Set through setContactDialogListener, and it must be set before a save can succeed, since
	 * success calls it without a check.
	 */
	private ContactDialogListener contactDialogListener;
	@BindView(R.id.editName) EditText editName;
	@BindView(R.id.editNumber) EditText editNumber;
	@BindView(R.id.textCancel) TextView textCancel;
	@BindView(R.id.textSave) TextView textSave;

	public static AddContactDialog newInstance() {

		AddContactDialog addContactDialog = new AddContactDialog();
		addContactDialog.setArguments(new Bundle());

		return addContactDialog;
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance, with its presenter and listener, across configuration
		// changes.
		setRetainInstance(true);
	}


	@Override
	public void initPresenter() {
		setPresenter(new AddContactPresenterImpl(RealmController.getInstance()));
	}

	@OnClick(R.id.textCancel) public void cancel() {
		dismiss();
	}

	@OnClick(R.id.textSave) public void save() {
		// Trimming makes a field holding only spaces count as empty, e.g. "  " becomes "" and
		// leads to error.
		presenter.checkInput(editName.getText().toString().trim(), editNumber.getText().toString().trim());
	}

	@Override public void error() {
		Toast.makeText(getContext(), R.string.login_error_fill_fields, Toast.LENGTH_SHORT).show();
	}

	@Override public void success() {
		contactDialogListener.onContactAdded();
		dismiss();
	}

	@Override
	public int getLayout() {
		return R.layout.dialog_add_contact;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		return getDialog();
	}

	public void setContactDialogListener(ContactDialogListener dialogListener) {
		this.contactDialogListener = dialogListener;
	}
}
