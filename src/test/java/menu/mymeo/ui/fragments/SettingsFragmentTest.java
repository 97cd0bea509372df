/*
 * Checks the settings screen reached through drawer entry 4 in both sign-in states. It first
 * checks the texts shown when nobody is signed in, then the texts shown once the shared
 * preferences hold a sign-in. It also checks that the sign-out button removes every stored
 * identity key and reports it in a toast. Each test starts the main activity itself, and the bus
 * rule wraps every test.
 */
package menu.mymeo.ui.fragments;

import static menu.mymeo.ui.fragments.AccountSteps.prefs;
import static menu.mymeo.ui.fragments.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: who is signed in, and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void showsTheUnregisteredUserOrTheSignedInName() {
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 4);
        assertEquals(Arrays.asList("Not signed in", "Sign in", "Registration"), texts(activity));

        // What a sign-in stores.
        prefs().edit().putString("menu.mymeo.auth", "token").putString("menu.mymeo.identity.firstName", "Anna")
                .putString("menu.mymeo.identity.lastName", "Guest").commit();
        // The screen is opened again after the preferences change, so the assertion sees it built
        // from the new values rather than the signed-out ones.
        Screens.openDrawerEntry(activity, 4);
        assertEquals(Arrays.asList("Anna Guest", "Sign out"), texts(activity));
    }

    @Test
    public void signOutRemovesTheIdentity() {
        MainActivity activity = Screens.startMain();
        Screens.openDrawerEntry(activity, 4);
        tap(activity, R.id.sign_in);
        AccountSteps.signIn(activity, "anna@example.com", "secret1");
        assertEquals(Arrays.asList("Anna Guest", "Sign out"), texts(activity));

        // Cleared first so that the wait below ends only on a toast raised by the sign-out, not on
        // the one the sign-in left behind.
        ShadowToast.reset();
        activity.findViewById(R.id.sign_out).performClick();
        Screens.await("the sign-out answer", () -> ShadowToast.getLatestToast() != null);

        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Not signed in", "Sign in", "Registration"), texts(activity));
        // Each key a sign-in can write, under the "menu.mymeo." prefix, must be absent; contains()
        // fails even for a key that was only emptied.
        for (String key : new String[] { "auth", "identity.id", "identity.username", "identity.firstName", "identity.lastName" }) {
            assertFalse(key, prefs().contains("menu.mymeo." + key));
        }
    }

    private static List<String> texts(MainActivity activity) {
        return Screens.texts(activity.findViewById(R.id.content_frame));
    }
}
