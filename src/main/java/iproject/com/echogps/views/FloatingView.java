/*
 * A column of map controls that an arrow button expands and collapses. clickArrow shows or hides
 * the four action rows with an animated transition. The map type, follow and locate taps report to
 * FloatingListener, while the navigate row opens AddressesDialog directly. The view keeps three
 * pieces of state (menu open, following, map type) so each tap can send the value that follows it.
 * setFloatingListener must be called before any action tap other than navigate.
 */
package iproject.com.echogps.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.transitionseverywhere.TransitionManager;

import iproject.com.echogps.R;
import iproject.com.echogps.interfaces.FloatingListener;
import iproject.com.echogps.ui.addresses.AddressesDialog;

/**
 * Map controls: the arrow button opens or closes a menu of navigate, map type, follow and locate
 * actions, which are reported through FloatingListener.
 */
public class FloatingView extends LinearLayout {

    @BindView(R.id.layoutNavigate)
    LinearLayout layoutNavigate;
    /**
     * The text labels are optional and may be absent from the layout, so code that uses them
     * checks for null first, as unFollow does.
     */
    @Nullable @BindView(R.id.textNavigate)
    TextView textNavigate;
    @BindView(R.id.fabNavigate)
    FloatingActionButton fabNavigate;
    @BindView(R.id.layoutMapView)
    LinearLayout layoutMapView;
    @Nullable @BindView(R.id.textStreetView)
    TextView textStreetView;
    @BindView(R.id.fabMapView)
    FloatingActionButton fabMapView;
    @BindView(R.id.layoutUnFollow)
    LinearLayout layoutUnFollow;
    @Nullable @BindView(R.id.textUnFollow)
    TextView textUnFollow;
    @BindView(R.id.fabUnfollow)
    FloatingActionButton fabUnfollow;
    @BindView(R.id.layoutLocateMe)
    LinearLayout layoutLocateMe;
    @Nullable @BindView(R.id.textLocateMe)
    TextView textLocateMe;
    @BindView(R.id.fabLocateMe)
    FloatingActionButton fabLocateMe;
    @BindView(R.id.fabMenu)
    FloatingActionButton fabMenu;

    private FloatingListener floatingListener;
    /**
     * Flipped by each clickArrow, it decides whether the four rows are shown and which way the
     * arrow points.
     */
    private boolean open = false;
    /**
     * The map starts following the user, so the first tap on fabUnfollow stops following.
     */
    private boolean following = true;
    /**
     * GoogleMap type constants are NORMAL 1, SATELLITE 2, TERRAIN 3 and HYBRID 4, and mapView()
     * steps through them.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;

    public FloatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_floating, this);
        ButterKnife.bind(this);
    }

    public void setFloatingListener(FloatingListener floatingListener) {
        this.floatingListener = floatingListener;
    }

    @OnClick(R.id.fabMenu)
    public void clickArrow() {
        open = !open;
        // The transition must start before the visibility changes so that it can animate them.
        TransitionManager.beginDelayedTransition(this);
        int visibility = open ? VISIBLE : GONE;
        layoutNavigate.setVisibility(visibility);
        layoutMapView.setVisibility(visibility);
        layoutUnFollow.setVisibility(visibility);
        layoutLocateMe.setVisibility(visibility);
        // The arrow points down while the menu is open and up while it is closed.
        fabMenu.setImageResource(open ? android.R.drawable.arrow_down_float : android.R.drawable.arrow_up_float);
    }

    @OnClick(R.id.layoutNavigate)
    public void navigate() {
        // Assumes the view was inflated by an AppCompatActivity, since its support fragment
        // manager shows the dialog.
        AddressesDialog.newInstance().show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "AddressesDialog");
    }

    /**
     * Cycles NORMAL -> SATELLITE -> TERRAIN -> HYBRID -> NORMAL.
     */
    @OnClick(R.id.fabMapView)
    public void mapView() {
        // For example, 1 % 4 + 1 = 2 (SATELLITE), 3 % 4 + 1 = 4 (HYBRID), and 4 % 4 + 1 = 1, which
        // wraps back to NORMAL.
        mapType = mapType % GoogleMap.MAP_TYPE_HYBRID + 1;
        floatingListener.onChangeMapType(mapType);
    }

    @OnClick(R.id.fabUnfollow)
    public void unFollow() {
        // The state is flipped first, so the listener gets the new value and the label names what
        // the next tap will do.
        following = !following;
        if (textUnFollow != null)
            textUnFollow.setText(following ? R.string.floating_unfollow : R.string.floating_follow);
        floatingListener.onFollowMe(following);
    }

    @OnClick(R.id.fabLocateMe)
    public void locate() {
        floatingListener.onLocateMe();
    }
}
