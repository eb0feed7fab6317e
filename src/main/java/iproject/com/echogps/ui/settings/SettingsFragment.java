/*
 * Shows the stored tracking settings in editable fields and writes them back, with a new server
 * address, when save is clicked. setupViews fills the fields right after the base onCreateView,
 * and save() first rejects an address that does not parse as a URL. It then stores all five values
 * through SharedPreferencesUtils, rebuilds ApiInteractor's API interface for the new address and
 * tells a SettingsListener host. Numbers that cannot be read fall back to the stored values
 * through getNumber.
 */
package iproject.com.echogps.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseFragment;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.interfaces.SettingsListener;
import iproject.com.echogps.utils.SharedPreferencesUtils;

import okhttp3.HttpUrl;

/**
 * Edits the server address and the tracking preferences read by LocationManagerService.
 */
public class SettingsFragment extends BaseFragment {

    @BindView(R.id.editServer) EditText editServer;
    @BindView(R.id.editRefresh) EditText editRefresh;
    @BindView(R.id.switchUnits) Switch switchUnits;
    @BindView(R.id.switchSpeedLimit) Switch switchSpeedLimit;
    @BindView(R.id.editLimit) EditText editLimit;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews reads the @BindView fields, so it runs after the base call, and the
        // fragment's existing view from getView() is returned instead of a new inflation.
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return getView();
    }

    private void setupViews() {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(getContext());
        // The server field shows ApiClient.BASE_URL, not the "server_url" preference that save()
        // writes.
        editServer.setText(ApiClient.BASE_URL);
        // The defaults 5 and 10 here match the fallbacks save() passes to getNumber, so an
        // untouched screen saves the same numbers it showed.
        editRefresh.setText(String.valueOf(preferences.get("position_refresh", 5)));
        switchUnits.setChecked(preferences.get("units_speed", false));
        switchSpeedLimit.setChecked(preferences.get("speed_limit", false));
        editLimit.setText(String.valueOf(preferences.get("limit", 10)));
    }

    @OnClick(R.id.buttonSave)
    public void save() {
        // ApiClient adds its own "/" after the address.
        String url = editServer.getText().toString().trim().replaceAll("/+$", "");
        // Retrofit would throw on this address, and App re-applies the stored one at every start.
        if (HttpUrl.parse(url) == null) {
            showSnackBarMessage(R.string.settings_invalid_server);
            return;
        }
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance(getContext());
        preferences.set("server_url", url);
        // The stored value is the fallback: the text "abc" with 7 stored keeps 7, and before
        // anything is stored it gives 5.
        preferences.set("position_refresh", getNumber(editRefresh, preferences.get("position_refresh", 5)));
        preferences.set("units_speed", switchUnits.isChecked());
        preferences.set("speed_limit", switchSpeedLimit.isChecked());
        preferences.set("limit", getNumber(editLimit, preferences.get("limit", 10)));
        // Later API calls go to the new address without waiting for a restart.
        ApiInteractor.getInstance(ApiClient.getInstance(preferences).getClient(), RealmController.getInstance())
                .refreshApiInterface(ApiClient.setupRetrofitClient(url));
        // A host activity that does not implement SettingsListener is simply not told.
        if (getActivity() instanceof SettingsListener) {
            ((SettingsListener) getActivity()).onSavedChanges();
        }
        showSnackBarMessage(R.string.settings_saved);
    }

    /**
     * An empty or unreadable number keeps the stored value.
     */
    private int getNumber(EditText editText, int storedValue) {
        try {
            // Zero and negative numbers parse and are kept as they are. Text past the int range
            // throws NumberFormatException like any non-number and falls back.
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return storedValue;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_settings;
    }

    /**
     * This screen creates no presenter.
     */
    @Override
    public void initPresenter() {

    }
}
