package iproject.com.echogps.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import iproject.com.echogps.R;

/**
 * DrawerLayout that can wire its own drawer toggle to the hosting activity's toolbar.
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the drawer toggle on the toolbar; the layout must be inflated by an AppCompatActivity.
     */
    public void addDrawerListener(Toolbar toolbar) {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle((AppCompatActivity) getContext(), this, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        addDrawerListener(toggle);
        toggle.syncState();
    }
}
