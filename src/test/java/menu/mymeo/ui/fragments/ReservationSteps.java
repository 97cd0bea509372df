package menu.mymeo.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;


import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.events.NewReservationEvent;
import menu.mymeo.ui.events.SignInEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps the restaurant and reservation tests share, each done as the user does it in the app.
 */
public final class ReservationSteps {

    private static ActivityController<MainActivity> main;

    private ReservationSteps() {
    }

    /** Starts the app as Screens.startMain does. */
    public static MainActivity startMain() {
        return startMain(null);
    }

    /**
     * Starts the app with the intent, e.g. a notification's. Each test gets a fresh app, but the
     * bus is a static of BusProvider: the screens of earlier tests, never paused, are dropped from
     * it first.
     */
    public static MainActivity startMain(Intent intent) {
        Screens.clearBus();
        Screens.idleFor(0);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Screens.idleFor(5000);
        return main.get();
    }

    /** Pauses and destroys the started app, so its screens leave the bus. */
    public static void closeMain() {
        main.pause().stop().destroy();
    }

    /** Re-creates the started app's activity, as a rotation does, and returns the new one. */
    public static MainActivity recreate() {
        main.recreate();
        return main.get();
    }

    public static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Opens the restaurants list from the drawer and taps the restaurant at the position. */
    public static RestaurantDetailFragment openRestaurant(MainActivity activity, int position) {
        Screens.openDrawerEntry(activity, 3);
        ListView list = (ListView) activity.findViewById(R.id.list);
        Screens.await("the restaurants", () -> list.getAdapter().getCount() == 2);
        Screens.idleFor(100);
        list.performItemClick(list.getChildAt(position), position, position);
        Screens.idleFor(100);
        RestaurantDetailFragment detail = (RestaurantDetailFragment) content(activity);
        Screens.await("the restaurant detail", () -> detail.getView().findViewById(R.id.show_menu).isShown());
        return detail;
    }

    /** Signs in as the settings screen does: its sign-in button opens the sign-in form. */
    public static void signIn(MainActivity activity) {
        BusProvider.getInstance().post(new SignInEvent(null, true));
        Screens.idleFor(100);
        ((EditText) activity.findViewById(R.id.email)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        activity.findViewById(R.id.create).performClick();
        Screens.await("the sign-in", () -> !(content(activity) instanceof SignInFragment));
    }

    /**
     * Fills the reservation editor of the restaurant as a restaurant detail opens it, sends it and
     * waits for the answer's toast.
     */
    public static void reserve(MainActivity activity, int restaurantId, String restaurantName, String duration, String people, String phone, String note) {
        BusProvider.getInstance().post(new NewReservationEvent(restaurantId, restaurantName, ""));
        Screens.idleFor(100);
        send((ReservationEditorFragment) content(activity), duration, people, phone, note);
    }

    /** Fills the open editor and taps create; waits for the answer's toast. */
    public static void send(ReservationEditorFragment editor, String duration, String people, String phone, String note) {
        ((EditText) editor.getView().findViewById(R.id.duration)).setText(duration);
        ((EditText) editor.getView().findViewById(R.id.no_of_people)).setText(people);
        ((EditText) editor.getView().findViewById(R.id.phone)).setText(phone);
        ((EditText) editor.getView().findViewById(R.id.note)).setText(note);
        int toasts = ShadowToast.shownToastCount();
        editor.getView().findViewById(R.id.create).performClick();
        Screens.await("the reservation's answer", () -> ShadowToast.shownToastCount() > toasts);
        Screens.idleFor(100);
    }

    /** Waits until the shown reservations list holds the reservation in the state; returns its row. */
    public static int awaitRow(ListView list, String reservationId, String state) {
        int[] row = { -1 };
        Screens.await("reservation " + reservationId + " in state " + state, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Reservation r = (Reservation) list.getAdapter().getItem(i);
                if (r.getId().equals(reservationId) && state.equals(r.getState())) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        Screens.idleFor(100);
        return row[0];
    }

    /** The id of the reservation the stand-in got last. */
    public static String lastReservationId() {
        List<String> ids = Screens.BACKEND.waitingReservationIds();
        return ids.get(ids.size() - 1);
    }

    public static int color(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
