/*
 * Runs the registration form, reached from settings (drawer entry 4), against the test backend and
 * checks the alert dialog each answer produces. register fills all four fields, resets
 * ShadowAlertDialog, taps create and blocks until a dialog exists, so the dialog it returns
 * belongs to this request. The tests cover four cases: a new address leading to the sign-in form
 * prefilled with it, an address the backend already has, an endpoint with no server, and leaving
 * before the answer so that no dialog may appear.
 */
package menu.mymeo.ui.fragments;

import static menu.mymeo.ui.fragments.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import java.net.ServerSocket;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Creating an account from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void registrationOpensTheSignInWithTheEmail() {
        MainActivity activity = Screens.startMain();
        AlertDialog dialog = register(activity, "ben.registration@example.com");

        assertEquals("Done", shadowOf(dialog).getTitle());
        assertEquals("Your account has been created. Your account ben.registration@example.com has been created.\n",
                shadowOf(dialog).getMessage());
        // On success the app moves on to SignInFragment and carries the email over into its field.
        assertTrue(content(activity) instanceof SignInFragment);
        assertEquals("ben.registration@example.com", ((EditText) activity.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void aUsedEmailShowsTheBackendsMessages() {
        MainActivity activity = Screens.startMain();
        AlertDialog dialog = register(activity, "anna@example.com");

        assertEquals("Request failed", shadowOf(dialog).getTitle());
        assertEquals("Registration failed: This e-mail address is already registered.\n", shadowOf(dialog).getMessage());
        // On refusal the registration form stays open.
        assertTrue(content(activity) instanceof RegistrationFragment);
    }

    @Test
    public void noConnectionShowsItsDialog() throws Exception {
        String backend = Screens.BACKEND.baseUrl();
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves a
        // port with, in all likelihood, nothing listening, so the app's requests to it fail to
        // connect.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        MainActivity activity;
        // The app's RestAdapter reads the endpoint once, when the start creates it.
        System.setProperty("mymeo.endpoint", "http://127.0.0.1:" + socket.getLocalPort());
        try {
            activity = Screens.startMain();
        } finally {
            // The property is restored in finally, so later tests get the backend's URL even if
            // the start throws. The activity started above keeps the unreachable endpoint, because
            // it read the property when it started.
            System.setProperty("mymeo.endpoint", backend);
        }
        AlertDialog dialog = register(activity, "cleo@example.com");

        assertEquals("Request failed", shadowOf(dialog).getTitle());
        // A connection failure gives a fixed message, without the trailing newline that the
        // backend-message cases have.
        assertEquals("Registration failed. Please check your internet connection.", shadowOf(dialog).getMessage());
    }

    @Test
    public void leavingBeforeTheAnswerShowsNoDialog() {
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 4);
        tap(activity, R.id.registration);
        ((EditText) activity.findViewById(R.id.email)).setText("dora@example.com");
        // Resetting before the click means any dialog found afterwards comes from this request.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.create).performClick();
        Screens.leaveBeforeTheAnswer(activity);

        // After leaveBeforeTheAnswer, settings must be the shown screen and no alert dialog may
        // exist, so an answer that arrives after leaving must stay silent.
        assertTrue(content(activity) instanceof SettingsFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Fills the registration form from the settings screen, taps create and returns the dialog of the answer. */
    private static AlertDialog register(MainActivity activity, String email) {
        Screens.openDrawerEntry(activity, 4);
        tap(activity, R.id.registration);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.first_name)).setText("Ben");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Reg");
        ((EditText) activity.findViewById(R.id.password)).setText("secret2");
        ShadowAlertDialog.reset();
        tap(activity, R.id.create);
        // Waits until the answer's dialog exists. The idle that follows lets the navigation after
        // the answer finish before the tests check which fragment is shown.
        Screens.await("the registration answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Screens.idleFor(1000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The fragment currently in the content frame; the tests check the shown screen by its type.
     */
    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
