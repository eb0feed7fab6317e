/*
 * Screens the app can navigate to, each paired with an int state from 0 to 7.
 */
package iproject.com.echogps.enums;

public enum NavigationItem {

    NONE(0), LOGIN(1), QRSCAN(2), SETTINGS(3), REGISTER(4), MAP(5), SCHEDULE(6), LIST(7);

    private int state;

    NavigationItem(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
