/*
 * Drives the sign-in form from the settings screen and checks the result in the toast, in the
 * fragment shown in the content frame and in the shared preferences. The first test signs in
 * directly and also checks that the backend received the stored GCM id twice. The second test
 * reaches sign-in from a restaurant's reservation button and fails once with a wrong password. It
 * then succeeds and checks that Back returns to the restaurant detail, so the successful sign-in
 * removed only its own screen.
 */
package menu.mymeo.ui.fragments;

import static menu.mymeo.ui.fragments.AccountSteps.prefs;
import static menu.mymeo.ui.fragments.AccountSteps.signIn;
import static menu.mymeo.ui.fragments.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.Arrays;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void signInStoresTheIdentityAndShowsTheName() {
        MainActivity activity = Screens.startMain();
        // Read right after the start and before any sign-in, so it is the id the start registered,
        // which the sign-in is then expected to send again.
        String regId = AccountSteps.storedRegId();
        Screens.openDrawerEntry(activity, 4);
        tap(activity, R.id.sign_in);
        signIn(activity, "anna@example.com", "secret1");

        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertTrue(content(activity) instanceof SettingsFragment);
        assertEquals(Arrays.asList("Anna Guest", "Sign out"), Screens.texts(activity.findViewById(R.id.content_frame)));
        // The token's value is not fixed by the test, so only that a non-empty one was stored is
        // asserted.
        assertFalse(prefs().getString("menu.mymeo.auth", "").isEmpty());
        assertEquals(1, prefs().getLong("menu.mymeo.identity.id", 0));
        assertEquals("anna@example.com", prefs().getString("menu.mymeo.identity.username", ""));
        // The start registered the GCM id, the sign-in sent it again.
        assertEquals(Arrays.asList(regId, regId), Screens.BACKEND.gcmIds(prefs().getString("menu.mymeo.guid", "")));
    }

    @Test
    public void aWrongPasswordFailsAndASignInAskedForGoesBackToTheScreenThatAsked() {
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 3);
        final ListView restaurants = (ListView) activity.findViewById(R.id.list);
        Screens.await("the restaurants", () -> restaurants.getChildCount() > 0);
        // Opens the first restaurant of the list; the idle gives its detail time to appear before
        // the reservation button is looked up.
        restaurants.performItemClick(restaurants.getChildAt(0), 0, 0);
        Screens.idleFor(1000);
        // A reservation needs a signed-in user: the restaurant offers the settings.
        activity.findViewById(R.id.make_reservation).performClick();
        // Accepting the dialog raised by the reservation attempt is what opens the settings screen
        // above the restaurant detail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idleFor(1000);
        tap(activity, R.id.sign_in);

        signIn(activity, "anna@example.com", "wrong1");
        assertEquals("Sign in failed", ShadowToast.getTextOfLatestToast());
        assertTrue(content(activity) instanceof SignInFragment);
        // A failed sign-in stores no token and leaves the form on screen, so the second attempt
        // below runs on the same fragment.
        assertFalse(prefs().contains("menu.mymeo.auth"));

        // Signed in, only the sign-in closes: the settings the restaurant opened, the restaurant beneath.
        signIn(activity, "anna@example.com", "secret1");
        assertTrue(content(activity) instanceof SettingsFragment);
        assertEquals(Arrays.asList("Anna Guest", "Sign out"), Screens.texts(activity.findViewById(R.id.content_frame)));
        // Back is delivered as a key event to the activity. The restaurant detail must then be on
        // top, which shows that the successful sign-in closed only its own fragment and left the
        // settings screen above the detail.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.idleFor(1000);
        assertTrue(content(activity) instanceof RestaurantDetailFragment);
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
