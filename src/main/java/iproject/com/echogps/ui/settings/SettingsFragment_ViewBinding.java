/*
 * Wires a SettingsFragment to views under a root view. The constructor assigns the server, refresh
 * and limit text fields and the two switches, then puts a click listener on the save button that
 * calls save(). Every lookup is required, so a missing or wrongly typed view throws while binding.
 * unbind() nulls all five fields and removes the listener, and a second call throws because target
 * is nulled on the first.
 */
package iproject.com.echogps.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;

/**
 * Binds SettingsFragment's five required fields and the save button's click (no field).
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * Kept only so unbind() can detach the listener, since the fragment has no field for the save
   * button.
   */
  private View saveView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.editServer = Utils.findRequiredViewAsType(source, R.id.editServer, "field 'editServer'", EditText.class);
    target.editRefresh = Utils.findRequiredViewAsType(source, R.id.editRefresh, "field 'editRefresh'", EditText.class);
    target.switchUnits = Utils.findRequiredViewAsType(source, R.id.switchUnits, "field 'switchUnits'", Switch.class);
    target.switchSpeedLimit = Utils.findRequiredViewAsType(source, R.id.switchSpeedLimit, "field 'switchSpeedLimit'", Switch.class);
    target.editLimit = Utils.findRequiredViewAsType(source, R.id.editLimit, "field 'editLimit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSave, "method 'save'");
    saveView = view;
    // The listener is ButterKnife's debouncing one, meant to keep a rapid double tap from running
    // save() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editServer = null;
    target.editRefresh = null;
    target.switchUnits = null;
    target.switchSpeedLimit = null;
    target.editLimit = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
