/*
 * Checks the drawer's reservations list. Two reservations are made through the editor, the list is
 * opened from drawer entry 2, and the second one is listed as waiting. The backend then accepts
 * one reservation and declines the other, and the refresh button must reload the list so that each
 * row shows its new state symbol and label. Rows are read as the texts of views built from the
 * adapter.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reservations list of the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationsListFragmentTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void listsEachReservationWithItsStateAndRefreshReloads() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);
        ReservationSteps.reserve(activity, 1, "The Green Fork", "2", "2", "", "");
        // lastReservationId is read right after each reserve, so each id belongs to the
        // reservation just made.
        String accepted = ReservationSteps.lastReservationId();
        ReservationSteps.reserve(activity, 2, "Harbour Grill", "1", "3", "", "");
        String declined = ReservationSteps.lastReservationId();

        Screens.openDrawerEntry(activity, 2);
        assertTrue(ReservationSteps.content(activity) instanceof ReservationsListFragment);
        ListView list = (ListView) activity.findViewById(R.id.menu_list);
        List<String> waiting = row(list, ReservationSteps.awaitRow(list, declined, "1"));
        assertEquals("Harbour Grill", waiting.get(0));
        // Texts 2 and 3 of a row are the state symbol and its label; text 1 is not checked.
        assertEquals(Arrays.asList("\u25F7", activity.getString(R.string.reservation_state_waiting)), waiting.subList(2, 4));

        // These calls change the states only on the backend; the list shows them only after
        // refresh is clicked.
        Screens.BACKEND.acceptReservation(accepted);
        Screens.BACKEND.declineReservation(declined);
        activity.findViewById(R.id.refresh).performClick();

        // After acceptance the row reaches state "2" and after the decline state "3", each with
        // its own symbol and label.
        List<String> yes = row(list, ReservationSteps.awaitRow(list, accepted, "2"));
        assertEquals(Arrays.asList("The Green Fork", "\u2713", activity.getString(R.string.reservation_state_accpeted)),
                Arrays.asList(yes.get(0), yes.get(2), yes.get(3)));
        List<String> no = row(list, ReservationSteps.awaitRow(list, declined, "3"));
        assertEquals(Arrays.asList("Harbour Grill", "\u2717", activity.getString(R.string.reservation_state_declined)),
                Arrays.asList(no.get(0), no.get(2), no.get(3)));
    }

    private static List<String> row(ListView list, int position) {
        // Passing null as the convert view builds a fresh row from the adapter, independent of
        // what the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return Screens.texts(row);
    }
}
