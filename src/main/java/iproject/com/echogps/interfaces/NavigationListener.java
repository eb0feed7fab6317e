/*
 * Lets a screen ask its host to show the fragment for a NavigationItem.
 */
package iproject.com.echogps.interfaces;

import iproject.com.echogps.enums.NavigationItem;

public interface NavigationListener {
    public void loadFragment(NavigationItem fragment);
}
