/*
 * Callbacks from the floating map controls: locate, the follow toggle, and map type changes.
 */
package iproject.com.echogps.interfaces;

public interface FloatingListener {
    void onLocateMe();

    void onFollowMe(boolean isChecked);

    void onChangeMapType(int mapType);
}
