package iproject.com.echogps.interfaces;

/**
 * A listener to communicate changes in settings fragment
 */
public interface SettingsListener {
    /**
     * Called once changes have been saved, so the host can reload settings.
     */
    void onSavedChanges();
}
