/*
 * Hosts the pre-login screens: a drawer-equipped activity that swaps fragments into one container,
 * picking its start screen by build flavor. onCreate loads either the QR-scan or the login
 * fragment, then asks for location and camera permissions. The drawer entries and the
 * NavigationListener callback both reach loadFragment(NavigationFragment). That method replaces
 * the container's fragment, updates the title and closes the drawer. Drawer views and their click
 * handlers are bound by the generated LoginActivity_ViewBinding.
 */
package iproject.com.echogps.ui.login;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import iproject.com.echogps.R;
import iproject.com.echogps.base.BaseActivity;
import iproject.com.echogps.data.model.navigation.NavigationFragment;
import iproject.com.echogps.enums.NavigationItem;
import iproject.com.echogps.interfaces.NavigationListener;
import iproject.com.echogps.utils.HelperUtils;
import iproject.com.echogps.utils.NavigationUtils;
import iproject.com.echogps.views.CustomDrawerLayout;

public class LoginActivity extends BaseActivity implements NavigationListener {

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
    @BindView(R.id.imageSchedule)
    ImageView imageSchedule;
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

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Views are used right after super.onCreate, so the base class must already have inflated the
     * layout and bound the fields by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        drawerLayout.addDrawerListener(toolbar);

        // In the flavor branch the first screen is QR scanning and the avatar, settings, account
        // and alpha views are hidden. INVISIBLE keeps their space in the drawer, while the logout
        // button is removed entirely with GONE.
        if (HelperUtils.isDominosFlavor()) {
            loadFragment(NavigationUtils.navigate(NavigationItem.QRSCAN));
            avatarLayout.setVisibility(View.INVISIBLE);
            textSettings.setVisibility(View.INVISIBLE);
            layoutAccount.setVisibility(View.INVISIBLE);
            alphaLayout.setVisibility(View.INVISIBLE);
            // There is no bound field for the logout button, so it is looked up by id here.
            findViewById(R.id.buttonLogout).setVisibility(View.GONE);
            logoImageView.setImageResource(R.drawable.icon_logo_dominos_tracker);
        } else {
            loadFragment(NavigationUtils.navigate(NavigationItem.LOGIN));
            logoImageView.setVisibility(View.GONE);
        }

        // The stream is subscribed without a consumer, so nothing here reacts to the user's
        // answer; the start fragment is already loaded either way.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
                .subscribe();
    }

    /**
     * Back first closes an open drawer and only otherwise goes to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * In both flavors this does the same thing as login(): QR scan in the flavor build, the login
     * screen otherwise.
     */
    @OnClick(R.id.imageSchedule)
    public void schedule() {
        if (HelperUtils.isDominosFlavor()) {
            loadFragment(NavigationUtils.navigate(NavigationItem.QRSCAN));
        } else {
            loadFragment(NavigationUtils.navigate(NavigationItem.LOGIN));
        }
    }

    @OnClick(R.id.buttonLogin)
    public void login() {
        if (HelperUtils.isDominosFlavor()) {
            loadFragment(NavigationUtils.navigate(NavigationItem.QRSCAN));
        } else {
            loadFragment(NavigationUtils.navigate(NavigationItem.LOGIN));
        }
    }

    /**
     * Outside the flavor build the map is not offered before login, so this falls back to the
     * login screen.
     */
    @OnClick(R.id.textMap)
    public void map() {
        if (HelperUtils.isDominosFlavor()) {
            loadFragment(NavigationUtils.navigate(NavigationItem.MAP));
        } else {
            loadFragment(NavigationUtils.navigate(NavigationItem.LOGIN));
        }
    }

    @OnClick(R.id.textSettings)
    public void settings() {
        loadFragment(NavigationUtils.navigate(NavigationItem.SETTINGS));
    }

    @OnClick(R.id.buttonRegister)
    public void register() {
        loadFragment(NavigationUtils.navigate(NavigationItem.REGISTER));
    }

    /**
     * Entry point for hosted fragments, for example LoginFragment's scan and register buttons. It
     * resolves the item to a NavigationFragment and reuses the overload below.
     */
    @Override
    public void loadFragment(NavigationItem item) {
        loadFragment(NavigationUtils.navigate(item));
    }

    /**
     * The fragment's title string also serves as its tag. commitAllowingStateLoss lets the swap go
     * through even after state has been saved. executePendingTransactions then runs it at once, so
     * the new fragment is in place before the title is set and the drawer closes.
     */
    public void loadFragment(NavigationFragment navigationFragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, navigationFragment.getFragment(), getString(navigationFragment.getTitle()))
                .commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        setActivityTitle(navigationFragment.getTitle());
        closeDrawer();
    }

    /**
     * Closes the start-side drawer only if it is open, so navigation from outside the drawer does
     * not trigger a needless close.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

}
