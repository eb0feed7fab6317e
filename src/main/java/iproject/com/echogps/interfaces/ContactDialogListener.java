package iproject.com.echogps.interfaces;

/**
 * A listener to communicate that a contact was added
 */
public interface ContactDialogListener {
    /**
     * Called after a contact was added so the host can refresh.
     */
    void onContactAdded();
}
