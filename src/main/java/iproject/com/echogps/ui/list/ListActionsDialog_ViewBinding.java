/*
 * Connects ListActionsDialog's fields and click methods to the views of its layout, and
 * disconnects them in unbind. The four action views are required, so a missing id throws. The
 * arrival button, check mark image and close button are looked up leniently and stay null or
 * unwired when absent. Each click passes through ButterKnife's debouncing listener, which ignores
 * repeat clicks in quick succession, before calling the matching method on the target.
 */
package iproject.com.echogps.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import iproject.com.echogps.R;
import iproject.com.echogps.views.ActionItemView;

public class ListActionsDialog_ViewBinding implements Unbinder {
  private ListActionsDialog target;

  private View arrivedView;

  private View deliveredView;

  private View notDeliveredView;

  private View callView;

  private View navigateView;

  private View closeView;

  @UiThread
  public ListActionsDialog_ViewBinding(final ListActionsDialog target, View source) {
    this.target = target;

    View view;
    // Plain findViewById returns null when the layout has no arrival button. castView passes that
    // null through, so the field stays null and no listener is set.
    view = source.findViewById(R.id.actionArrived);
    target.actionArrived = Utils.castView(view, R.id.actionArrived, "field 'actionArrived'", ActionItemView.class);
    if (view != null) {
      arrivedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.arrived();
        }
      });
    }
    // This lookup is optional: an absent image gives null, not an exception.
    target.checkedImageView = Utils.findOptionalViewAsType(source, R.id.checkedImageView, "field 'checkedImageView'", ImageView.class);
    // From here on the views are required. The description string goes into the exception message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.actionDelivered, "field 'actionDelivered' and method 'delivered'");
    target.actionDelivered = Utils.castView(view, R.id.actionDelivered, "field 'actionDelivered'", ActionItemView.class);
    deliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivered();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionNotDelivered, "field 'actionNotDelivered' and method 'notDelivered'");
    target.actionNotDelivered = Utils.castView(view, R.id.actionNotDelivered, "field 'actionNotDelivered'", ActionItemView.class);
    notDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notDelivered();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionCall, "field 'actionCall' and method 'call'");
    target.actionCall = Utils.castView(view, R.id.actionCall, "field 'actionCall'", ActionItemView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionNavigate, "field 'actionNavigate' and method 'navigate'");
    target.actionNavigate = Utils.castView(view, R.id.actionNavigate, "field 'actionNavigate'", ActionItemView.class);
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    // Like the arrival button, the close button is optional, so ListActionsDialog.close can run
    // only when the layout provides it.
    view = source.findViewById(R.id.imageClose);
    if (view != null) {
      closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.close();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing everything again.
    ListActionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionArrived = null;
    target.checkedImageView = null;
    target.actionDelivered = null;
    target.actionNotDelivered = null;
    target.actionCall = null;
    target.actionNavigate = null;

    // These null checks mirror the optional lookups in the constructor. The required views were
    // set whenever the constructor completed, so they are cleared without checks.
    if (arrivedView != null) {
      arrivedView.setOnClickListener(null);
      arrivedView = null;
    }
    deliveredView.setOnClickListener(null);
    deliveredView = null;
    notDeliveredView.setOnClickListener(null);
    notDeliveredView = null;
    callView.setOnClickListener(null);
    callView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
    if (closeView != null) {
      closeView.setOnClickListener(null);
      closeView = null;
    }
  }
}
