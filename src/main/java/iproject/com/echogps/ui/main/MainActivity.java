/*
 * Hosts the drawer-based main screen: it shows the signed-in or clocked-in user in the drawer,
 * swaps fragments in the container when the presenter picks a navigation item, and starts and
 * binds the location service. Drawer clicks and menu picks go to the presenter's
 * checkNavigationItem, which calls back into this activity through MainView methods such as
 * loadFragment, invalidateMenu, setNavigationItem and closeDrawer. The navigationItem field
 * mirrors the presenter's current item and is saved across recreation. After recreation the
 * presenter is set up through checkConfigurationChange instead of init. Once the service is bound,
 * it receives permission and activity results, and its cancel broadcast opens a dialog that can
 * resume tracking.
 */
package iproject.com.echogps.ui.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity;
import iproject.com.echogps.data.controllers.RealmController;
import iproject.com.echogps.data.interactors.ApiInteractor;
import iproject.com.echogps.data.model.navigation.NavigationFragment;
import iproject.com.echogps.data.model.realm.ClockedUser;
import iproject.com.echogps.data.model.realm.CurrentUser;
import iproject.com.echogps.data.network.ApiClient;
import iproject.com.echogps.data.services.LocationManagerService;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.interfaces.NavigationListener;
import iproject.com.echogps.interfaces.SettingsListener;
import iproject.com.echogps.ui.login.LoginActivity;
import iproject.com.echogps.utils.ConnectionUtils;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.NavigationUtils;
import iproject.com.echogps.utils.SharedPreferencesUtils;
import iproject.com.echogps.views.CustomDrawerLayout;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView, NavigationListener, SettingsListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawerLayout)
    CustomDrawerLayout drawerLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.avatarLayout)
    RelativeLayout avatarLayout;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.imageProfile)
    ImageView imageProfile;
    @BindView(R.id.textLetters)
    TextView textLetters;
    @BindView(R.id.imageSchedule)
    ImageView imageSchedule;
    @BindView(R.id.layoutUser)
    LinearLayout layoutUser;
    @BindView(R.id.userNameHeader)
    TextView userNameHeader;
    @BindView(R.id.textUserName)
    TextView textUserName;
    @BindView(R.id.textStoreTitle)
    TextView textStoreTitle;
    @BindView(R.id.textStore)
    TextView textStore;
    @BindView(R.id.buttonLogout)
    Button buttonLogout;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;
    @BindView(R.id.textMap)
    TextView textMap;
    @BindView(R.id.textSettings)
    TextView textSettings;
    @BindView(R.id.layoutAccount)
    LinearLayout layoutAccount;
    @BindView(R.id.buttonRegister)
    Button buttonRegister;
    @BindView(R.id.alphaLayout)
    LinearLayout alphaLayout;
    @BindView(R.id.logoImageView)
    ImageView logoImageView;

    /**
     * showMapMenu and showMenu are written by invalidateMenu and read in onCreateOptionsMenu.
     * serviceBound records whether onDestroy must call unbindService.
     */
    private boolean showMapMenu = false, showMenu, serviceBound = false;
    /**
     * Stays null until onServiceConnected, so the result-forwarding methods below check it before
     * use.
     */
    private LocationManagerService locationManagerService;
    /**
     * Starts as MAP and is overwritten from the saved bundle or by the presenter through
     * setNavigationItem. loadFragment uses it to find the fragment to hide, and onBackPressed uses
     * it to choose what back does.
     */
    private NavigationItem navigationItem = NavigationItem.MAP;
    /**
     * Built lazily by getIntentFilter.
     */
    private IntentFilter intentFilter;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        drawerLayout.addDrawerListener(toolbar);

        // When the flavor check is true, the avatar, account, alpha and settings entries are
        // hidden and the store title, store text and logo are shown. Otherwise the logo and store
        // fields are removed from the layout.
        if (HelperUtils.isDominosFlavor()) {
            avatarLayout.setVisibility(View.INVISIBLE);
            framelayout.setVisibility(View.GONE);
            layoutAccount.setVisibility(View.INVISIBLE);
            alphaLayout.setVisibility(View.INVISIBLE);
            textSettings.setVisibility(View.GONE);
            textStoreTitle.setVisibility(View.VISIBLE);
            textStore.setVisibility(View.VISIBLE);
            logoImageView.setImageResource(R.drawable.icon_logo_dominos_tracker);
        } else {
            logoImageView.setVisibility(View.GONE);
            textStoreTitle.setVisibility(View.GONE);
            textStore.setVisibility(View.GONE);
        }
        // Registered once, until onDestroy, so a cancel from the notification while another app is
        // in front still asks to resume.
        registerReceiver(broadcastReceiver, getIntentFilter());
        // On recreation, the item restored from the bundle drives the presenter, and the service
        // is started and bound again because onDestroy unbound it. A fresh start goes through
        // init, which calls startService itself, and fetches the schedule only when
        // ConnectionUtils.isConnectedToPrompt returns true.
        if (savedInstanceState != null) {
            navigationItem = (NavigationItem) savedInstanceState.getSerializable("navigationItem");
            presenter.checkConfigurationChange(navigationItem);
            startService();
        } else {
            presenter.init(HelperUtils.isDominosFlavor());
            if (ConnectionUtils.isConnectedToPrompt(this)) {
                presenter.getSchedule(HelperUtils.isDominosFlavor());
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets an ApiInteractor built on the API client and the Realm controller. It
        // also gets the preferences and the Realm controller, which it uses directly for logout
        // and user lookup.
        setPresenter(new MainPresenterImpl(ApiInteractor.getInstance(
                ApiClient.getInstance(SharedPreferencesUtils
                        .getInstance(this)).getClient(), RealmController.getInstance()),
                SharedPreferencesUtils
                        .getInstance(this), RealmController
                        .getInstance()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // The key must match the getSerializable call in onCreate, or the restored item is null.
        outBundle.putSerializable("navigationItem", navigationItem);
    }

    @OnClick(R.id.textSettings)
    public void settings() {
        presenter.checkNavigationItem(NavigationItem.SETTINGS);
    }

    @OnClick(R.id.imageSchedule)
    public void schedule() {
        presenter.checkNavigationItem(NavigationItem.SCHEDULE);
    }

    @OnClick(R.id.textMap)
    public void map() {
        presenter.checkNavigationItem(NavigationItem.MAP);
    }

    @OnClick(R.id.buttonLogout)
    public void logout() {
        // Stored user data is cleared through the presenter first. Then the login screen opens
        // with CLEAR_TOP, this activity finishes, and the location service is stopped.
        presenter.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        stopService(new Intent(this, LocationManagerService.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When showMenu is false the menu stays empty. Otherwise showMapMenu picks the resource:
        // for LIST the presenter passes true, so menu_map is inflated, and for MAP it passes
        // false, so menu_list is inflated.
        if (showMenu) {
            if (showMapMenu) {
                getMenuInflater().inflate(R.menu.menu_map, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_list, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled. Only action_list and action_map lead to navigation.
        switch (item.getItemId()) {
            case R.id.action_list:
                presenter.checkNavigationItem(NavigationItem.LIST);
                return true;
            case R.id.action_map:
                presenter.checkNavigationItem(NavigationItem.MAP);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. On MAP it asks for confirmation before the default
        // back handling runs. On any other item it returns to MAP.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (navigationItem == NavigationItem.MAP) {
            showMessageDialog(R.string.backpress_warning, android.R.string.yes, (dialog, which) -> super.onBackPressed(), android.R.string.no, null);
        } else {
            presenter.checkNavigationItem(NavigationItem.MAP);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission and settings results go to the service, because it was handed this activity
        // in onServiceConnected. Before that (after recreation) they are dropped: setContext checks
        // the location settings again.
        if (locationManagerService != null)
            locationManagerService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationManagerService != null)
            locationManagerService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate. serviceBound guards unbindService,
        // which throws if the connection is not bound.
        unregisterReceiver(broadcastReceiver);
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void setNavigationItem(NavigationItem navigationItem) {
        // The presenter calls this at the end of every checkNavigationItem, so this copy matches
        // its currentNavigationItem only after loadFragment has run.
        this.navigationItem = navigationItem;
    }

    @Override
    public void loadFragment(NavigationFragment navigationFragment) {
        // Fragments are tagged with their title string. If no fragment has the target's tag, the
        // current one is hidden and the new one is added. Otherwise the existing one is hidden or
        // shown, so fragments keep their state instead of being replaced. navigationItem still
        // holds the previous item here, which is why findFragment(navigationItem) finds the
        // fragment to hide.
        if (findFragment(getString(navigationFragment.getTitle())) == null) {
            if (findFragment(navigationItem) != null) {
                getSupportFragmentManager().beginTransaction().hide(findFragment(navigationItem)).commit();
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, navigationFragment.getFragment(), getString(navigationFragment.getTitle())).commitAllowingStateLoss();
        } else {
            if (findFragment(navigationItem) != null) {
                getSupportFragmentManager().beginTransaction().hide(findFragment(navigationItem)).commit();
            }
            getSupportFragmentManager().beginTransaction().show(findFragment(getString(navigationFragment.getTitle()))).commitAllowingStateLoss();
        }
        // Runs the queued hide, add and show at once, so a following findFragment sees their
        // result.
        getSupportFragmentManager().executePendingTransactions();
        setActivityTitle(navigationFragment.getTitle());
    }

    @Override
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void showToolbarTitle() {
        showTitleTitle();
    }

    @Override
    public void showToolbarImage() {
        showImageTitle();
    }

    @Override
    public void invalidateMenu(boolean showMapMenu, boolean showMenu) {
        // Stores the flags for onCreateOptionsMenu, which invalidateOptionsMenu makes run again.
        this.showMapMenu = showMapMenu;
        this.showMenu = showMenu;
        invalidateOptionsMenu();
    }

    @Override
    public void showUserInfo(CurrentUser currentUser) {
        // For a signed-in user, the login and account entries are hidden. A non-empty avatar path
        // is loaded from ApiClient.BASE_URL plus that path; otherwise the letters from
        // getAvatarName are shown.
        layoutUser.setVisibility(View.VISIBLE);
        buttonLogin.setVisibility(View.GONE);
        layoutAccount.setVisibility(View.GONE);
        textUserName.setText(currentUser.getName());
        if (!currentUser.getAvatarUrl().equals("")) {
            Glide.with(this).load(ApiClient.BASE_URL + currentUser.getAvatarUrl()).crossFade().into(imageProfile);
            textLetters.setVisibility(View.GONE);
        } else {
            textLetters.setVisibility(View.VISIBLE);
            textLetters.setText(currentUser.getAvatarName());
        }
    }

    @Override
    public void showUserInfo(ClockedUser clockedUser) {
        layoutUser.setVisibility(View.VISIBLE);
        buttonLogin.setVisibility(View.GONE);
        layoutAccount.setVisibility(View.GONE);
        if (clockedUser.getUserName() != null && !clockedUser.getUserName().isEmpty()) {
            textUserName.setText(clockedUser.getUserName());
        } else {
            textUserName.setVisibility(View.GONE);
            userNameHeader.setVisibility(View.GONE);
        }
        textLetters.setVisibility(View.GONE);
        textStore.setText(clockedUser.getName());
    }

    @Override
    public void startService() {
        // On API 26 and later the service has to be started with startForegroundService.
        // bindService then connects to it so that onServiceConnected can hand it this activity,
        // and its return value tells whether the binding was made.
        Intent intent = new Intent(this, LocationManagerService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void loadFragment(NavigationItem navigationItem) {
        // Lets other screens request navigation through the presenter, so its repeat check and its
        // menu and toolbar updates apply.
        presenter.checkNavigationItem(navigationItem);
    }

    @Override
    public void onSavedChanges() {
        // Asks the bound service to apply its update interval after the settings are saved.
        locationManagerService.updateInterval();
    }

    //find fragment by tag
    private Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    //find fragment by navigationItem
    private Fragment findFragment(NavigationItem navigationItem) {
        // NavigationUtils.getPosition must resolve to the same string as the title tag that
        // loadFragment uses; otherwise the current fragment is not found and is not hidden.
        return getSupportFragmentManager().findFragmentByTag(getString(NavigationUtils.getPosition(navigationItem)));
    }

    //Ask whether to resume location tracking after it was canceled
    private void showTrackingDialog() {
        // OK dismisses the dialog and resumes tracking through the bound service. Cancel dismisses
        // it and closes the activity.
        DialogInterface.OnClickListener resumeListener = (dialog, which) -> {
            dialog.dismiss();
            locationManagerService.resume();
        };

        DialogInterface.OnClickListener cancelListener = (dialog, which) -> {
            dialog.dismiss();
            finish();
        };
        showMessageDialog(R.string.location_service_tracking_stopped, android.R.string.ok, resumeListener, android.R.string.cancel, cancelListener);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system calls this only when the connection is lost unexpectedly, not on
            // unbindService, and locationManagerService keeps its last value.
            serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is the service's LocalBinder, so the service runs in this process and is
            // called directly. setContext hands it this activity.
            LocationManagerService.LocalBinder binder = (LocationManagerService.LocalBinder) iBinder;
            locationManagerService = binder.getService();
            locationManagerService.setContext(MainActivity.this);
            serviceBound = true;
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_ACTIVE is also in the filter but has no effect here; only a cancel opens the
            // dialog.
            if (intent.getAction() != null && intent.getAction().equals(LocationManagerService.ACTION_LOCATION_CANCELED)) {
                showTrackingDialog();
            }
        }
    };

    private IntentFilter getIntentFilter() {
        // Built on the first call and reused afterwards.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(LocationManagerService.ACTION_ACTIVE);
            intentFilter.addAction(LocationManagerService.ACTION_LOCATION_CANCELED);
        }
        return intentFilter;
    }
}
