/*
 * Tests the delivery list screen reached from MainActivity's list menu item, after
 * TestSupport.useServer resets state and Screens stores the driver and opens MainActivity. The
 * first card's actions dialog is found through its fragment tag. The delivered and not-delivered
 * screens are built from the intents MainActivity records, since Robolectric does not launch them.
 * Clicks go through Screens.click, so the main looper idles and the next tap is accepted.
 */
package iproject.com.echogps.ui.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import iproject.com.echogps.R;
import iproject.com.echogps.TestSupport;
import iproject.com.echogps.ui.Screens;
import iproject.com.echogps.ui.delivered.DeliveredActivity;
import iproject.com.echogps.ui.main.MainActivity;
import iproject.com.echogps.ui.notdelivered.NotDeliveredActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        main = Screens.startMain();
        // clickMenuItem runs the options item as if chosen from the menu; the idle then lets the
        // list screen appear.
        shadowOf(main).clickMenuItem(R.id.action_list);
        TestSupport.idle();
    }

    /** Three cards (second a pickup); a card opens five titled actions: arrived toggles, call dials, navigate navigates. */
    @Test
    public void cardOpensActions() {
        RecyclerView list = main.findViewById(R.id.recyclerList);
        // Three cards for the stored driver; getChildAt(1), the second card, must show the pickup
        // type title.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.list_pickup_from_title), Screens.text(list.getChildAt(1), R.id.textType));

        Dialog actions = openActions();
        // Each of the five action rows must be visible, with a non-empty title and an icon
        // drawable.
        for (int id : new int[]{R.id.actionArrived, R.id.actionDelivered, R.id.actionNotDelivered, R.id.actionCall, R.id.actionNavigate}) {
            View row = actions.findViewById(id);
            assertTrue(row.isShown());
            assertFalse(Screens.text(row, R.id.textTitle).isEmpty());
            assertNotNull(((ImageView) row.findViewById(R.id.imageSetting)).getDrawable());
        }
        // Choosing arrived closes the dialog; reopening shows the check mark, and choosing it
        // again clears it.
        Screens.click(actions.findViewById(R.id.actionArrived));
        assertFalse(actions.isShowing());
        actions = openActions();
        assertTrue(actions.findViewById(R.id.checkedImageView).isShown());
        Screens.click(actions.findViewById(R.id.actionArrived));
        assertFalse(openActions().findViewById(R.id.checkedImageView).isShown());

        Screens.click(openActions().findViewById(R.id.actionCall));
        // Call starts a dial intent, which does not place the call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        Screens.click(openActions().findViewById(R.id.actionNavigate));
        // Navigate starts a view intent whose data uses the google.navigation scheme.
        Intent navigate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals("google.navigation", navigate.getData().getScheme());
    }

    /** Delivered refuses OK until signed; not delivered until a reason is chosen ("other" shows a field). */
    @Test
    public void deliveryScreensRefuseOkUntilDone() {
        Screens.click(openActions().findViewById(R.id.actionDelivered));
        DeliveredActivity delivered = (DeliveredActivity) next(DeliveredActivity.class);
        // OK before signing shows the error snackbar and keeps the screen open.
        Screens.click(delivered.findViewById(R.id.fabOk));
        assertMessage(delivered, R.string.delivered_error_message);
        View pad = delivered.findViewById(R.id.signaturePad);
        long time = SystemClock.uptimeMillis();
        // Four events 20 ms apart trace a stroke from (20,20) through (50,30) and (80,40) to
        // (110,50); for i = 3, x = 20 + 90 and y = 20 + 30.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, actions[i], 20 + i * 30, 20 + i * 10, 0));
        }
        Screens.click(delivered.findViewById(R.id.fabOk));
        assertTrue(delivered.isFinishing());

        Screens.click(openActions().findViewById(R.id.actionNotDelivered));
        NotDeliveredActivity notDelivered = (NotDeliveredActivity) next(NotDeliveredActivity.class);
        // With no reason chosen, OK shows the error and the free-text field stays hidden.
        Screens.click(notDelivered.findViewById(R.id.fabOk));
        assertMessage(notDelivered, R.string.not_delivered_error_message);
        assertFalse(notDelivered.findViewById(R.id.editOther).isShown());
        // Choosing the "other" reason reveals the field; OK is then pressed with that field still
        // empty, and the screen is expected to finish.
        Screens.click(notDelivered.findViewById(R.id.textOther));
        assertTrue(notDelivered.findViewById(R.id.editOther).isShown());
        Screens.click(notDelivered.findViewById(R.id.fabOk));
        assertTrue(notDelivered.isFinishing());
    }

    private Dialog openActions() {
        RecyclerView list = main.findViewById(R.id.recyclerList);
        // Always taps the first visible card, so every action below applies to the same delivery.
        Screens.click(list.getChildAt(0));
        // The dialog is found by its fragment tag, which fails with a cast or null error if the
        // tap did not show it.
        Dialog dialog = ((ListActionsDialog) main.getSupportFragmentManager().findFragmentByTag(ListActionsDialog.TAG)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Activity next(Class<? extends Activity> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new activity to resumed, so its views exist for the clicks that follow.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertMessage(Activity activity, int message) {
        // The snackbar text view is found by the design library's id inside the activity's window.
        assertEquals(activity.getString(message), Screens.text(activity, android.support.design.R.id.snackbar_text));
        assertFalse(activity.isFinishing());
    }
}
