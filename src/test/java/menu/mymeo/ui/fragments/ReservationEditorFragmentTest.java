/*
 * Walks through the reservation editor. The first test starts signed out, follows the
 * not-signed-in dialog to settings and the sign-in form, and goes back to the restaurant detail.
 * It then opens the editor, picks a date and a time with the picker dialogs, sends the form and
 * finds the reservation in the list with the chosen values. The second sends a form with no guest
 * count and expects the failure toast with create still enabled; the third leaves before the
 * answer and expects no toast. ReservationSteps keeps the started activity from startMain until
 * closeMain in @After.
 */
package menu.mymeo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Calendar;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.events.NewReservationEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Making a reservation from a restaurant's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationEditorFragmentTest {

    @After
    public void closeTheApp() {
        ReservationSteps.closeMain();
    }

    @Test
    public void signedOutLeadsToSettingsSignedInTheEditorSendsTheReservation() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.openRestaurant(activity, 0).getView().findViewById(R.id.make_reservation).performClick();

        // With no one signed in, make_reservation shows a dialog whose positive button leads to
        // settings instead of the editor.
        AlertDialog notSignedIn = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.not_logged_in), shadowOf(notSignedIn).getTitle().toString());
        notSignedIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleFor(100);
        assertTrue(ReservationSteps.content(activity) instanceof SettingsFragment);
        activity.findViewById(R.id.sign_in).performClick();
        Screens.idleFor(100);
        assertTrue(ReservationSteps.content(activity) instanceof SignInFragment);
        ((EditText) activity.findViewById(R.id.email)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        // The sign-in form's submit button has the id create, the same id the registration and
        // reservation forms use.
        activity.findViewById(R.id.create).performClick();
        Screens.await("the sign-in", () -> ReservationSteps.content(activity) instanceof SettingsFragment);
        // Back from settings returns to the restaurant detail that was open before the sign-in,
        // which the cast below depends on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.idleFor(100);

        RestaurantDetailFragment detail = (RestaurantDetailFragment) ReservationSteps.content(activity);
        // Waits until the detail's show_menu button is shown, as openRestaurant also does, before
        // tapping make_reservation.
        Screens.await("the detail", () -> detail.getView().findViewById(R.id.show_menu).isShown());
        detail.getView().findViewById(R.id.make_reservation).performClick();
        Screens.idleFor(100);
        ReservationEditorFragment editor = (ReservationEditorFragment) ReservationSteps.content(activity);
        View v = editor.getView();
        // The first three texts are the restaurant's name, its address and the signed-in guest's
        // name.
        assertEquals(Arrays.asList("The Green Fork", "12 Market Street, Bristol", "Anna Guest"),
                Screens.texts(v).subList(0, 3));

        v.findViewById(R.id.start_date_date).performClick();
        Screens.idleFor(100);
        // The pickers are dialog fragments, found in the activity's fragment manager under the
        // editor's tags.
        DatePickerDialog datePicker = (DatePickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ReservationEditorFragment.DATEPICKER_TAG);
        assertTrue(datePicker.getDialog().isShowing());
        // Calendar months count from 0, so JUNE is 5. The chosen date takes effect only after done
        // is tapped.
        datePicker.onDayOfMonthSelected(2027, Calendar.JUNE, 14);
        datePicker.getView().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        v.findViewById(R.id.start_date_time).performClick();
        Screens.idleFor(100);
        TimePickerDialog timePicker = (TimePickerDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ReservationEditorFragment.TIMEPICKER_TAG);
        assertTrue(timePicker.getDialog().isShowing());
        ((RadialPickerLayout) timePicker.getView().findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(19, 30);
        timePicker.getView().findViewById(com.fourmob.datetimepicker.R.id.done_button).performClick();
        Screens.idleFor(100);
        assertEquals("June 14, 2027", ((TextView) v.findViewById(R.id.start_date_date)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.start_date_time)).getText().toString().startsWith("7:30"));

        // Fills duration 2, 4 guests, a phone number and a note, taps create and waits for the
        // answer's toast.
        ReservationSteps.send(editor, "2", "4", "0117 555 0100", "By the window");

        assertEquals(activity.getString(R.string.success_reservation_created), ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) activity.findViewById(R.id.menu_list);
        // The new reservation is awaited in state "1", the waiting state of a fresh reservation.
        int row = ReservationSteps.awaitRow(list, ReservationSteps.lastReservationId(), "1");
        Reservation sent = (Reservation) list.getAdapter().getItem(row);
        Calendar start = Calendar.getInstance();
        // The stored start is in seconds and is read back in the default time zone, so the check
        // holds only if the editor builds the time in that same zone.
        start.setTimeInMillis(Long.parseLong(sent.getStartDate()) * 1000);
        assertEquals(Arrays.asList(2027, Calendar.JUNE, 14, 19, 30), Arrays.asList(start.get(Calendar.YEAR),
                start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
        // The duration typed as 2 is stored as "7200", i.e. 2 hours times 3600 seconds.
        assertEquals(Arrays.asList("7200", "4", "0117 555 0100", "By the window"),
                Arrays.asList(sent.getDuration(), sent.getPeople(), sent.getPhone(), sent.getNote()));
        assertEquals("The Green Fork", Screens.texts(list.getAdapter().getView(row, null, list)).get(0));
    }

    @Test
    public void aRefusedReservationShowsTheFailureToastAndTheFormStays() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);

        // No number of guests: the stand-in refuses it.
        ReservationSteps.reserve(activity, 1, "The Green Fork", "2", "", "", "");

        // With no guest count the backend refuses, the failure toast is the latest one, and create
        // stays enabled so the form can be sent again.
        assertEquals(activity.getString(R.string.failed_reservation_create), ShadowToast.getTextOfLatestToast());
        ReservationEditorFragment editor = (ReservationEditorFragment) ReservationSteps.content(activity);
        assertTrue(editor.getView().findViewById(R.id.create).isEnabled());
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoToast() {
        MainActivity activity = ReservationSteps.startMain();
        ReservationSteps.signIn(activity);
        // Posting the event opens the editor directly, as reserve does, without going through a
        // restaurant detail.
        BusProvider.getInstance().post(new NewReservationEvent(1, "The Green Fork", ""));
        Screens.idleFor(100);
        // Resetting the toasts first means any toast counted afterwards comes from this send.
        ShadowToast.reset();
        activity.findViewById(R.id.create).performClick();
        Screens.leaveBeforeTheAnswer(activity);

        // Leaving before the answer must suppress both the success toast and the failure toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
