/*
 * Exercises a reservation's detail screen. Each test signs in, makes a reservation through the
 * editor, taps its row in the list that follows and works with the ReservationDetailFragment that
 * opens. The first test checks the shown texts and that confirming the cancellation starts a call
 * intent to the restaurant, then recreates the activity as a rotation does. The second uses a
 * restaurant without a phone and expects a dialog instead of a call. The @After hook closes the
 * started app so its screens leave the shared bus before the next test.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A reservation's detail, opened from the reservations list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailFragmentTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void showsTheReservationAndCancellingCallsTheRestaurant() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);
        ReservationSteps.reserve(activity, 1, "The Green Fork", "2", "4", "0117 555 0100", "By the window");
        Reservation reservation = open(activity);

        // The start date is a string of seconds since the epoch; multiplying by 1000 gives the
        // milliseconds DateUtils needs, e.g. 1800000000 becomes 1800000000000.
        long start = Long.parseLong(reservation.getStartDate()) * 1000;
        // The duration typed as "2" spans 2 * 3600 * 1000 = 7200000 ms, so the expected text is
        // the range from the start to two hours later.
        String twoHours = android.text.format.DateUtils.formatDateRange(activity, start, start + 2 * 3600 * 1000,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
        // The detail's texts in view order: restaurant, time range, guests, phone, note, state
        // symbol, waiting label and cancel label.
        assertEquals(Arrays.asList("The Green Fork", twoHours, "4", "0117 555 0100", "By the window", "\u25F7",
                activity.getString(R.string.reservation_state_waiting), activity.getString(R.string.cancel_reservation_title)),
                Screens.texts(ReservationSteps.content(activity).getView()));

        activity.findViewById(R.id.cancel_reservation).performClick();
        // The cancel button first asks for confirmation; clicking the dialog's positive button
        // confirms it.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.cancel_reservation_title), shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The call is started asynchronously, so the test waits until a started activity is queued
        // before taking it.
        Screens.await("the call", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the restaurant's own phone, not the phone typed into the
        // reservation.
        assertEquals("tel:+44 117 496 0001", call.getDataString());

        // Re-created as a rotation does, the app comes back.
        assertNotNull(ReservationSteps.content(ReservationSteps.recreate()));
    }

    @Test
    public void cancellingAtARestaurantWithoutPhoneShowsItsDialog() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);
        // Closed Kitchen has no phone number.
        ReservationSteps.reserve(activity, 3, "Closed Kitchen", "1", "2", "", "");
        open(activity);

        activity.findViewById(R.id.cancel_reservation).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A dialog other than the confirmation shows that the answer about the missing phone has
        // arrived.
        Screens.await("the no-phone dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        assertEquals(activity.getString(R.string.restaurant_no_phone_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No activity may be started when the restaurant has no phone.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the last made reservation in the list the editor leads to. */
    private static Reservation open(MainActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.menu_list);
        // Waits until the newest reservation is listed in state "1", the waiting state, and then
        // taps its row. The position is passed as the id as well.
        int row = ReservationSteps.awaitRow(list, ReservationSteps.lastReservationId(), "1");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Screens.idleFor(100);
        // Reads the fragment's reservation field directly, so the test checks against the data the
        // screen holds.
        return ((ReservationDetailFragment) ReservationSteps.content(activity)).reservation;
    }
}
