package menu.mymeo.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;



import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.ui.activities.MainActivity;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account tests share: the app's prefs, a clean bus, and signing in as the user would.
 */
public final class AccountSteps {

    private AccountSteps() {
    }

    /**
     * Empties the bus before and after each test: BusProvider's bus is static, so in this JVM it
     * still holds the screens that earlier tests left resumed, and they would answer this test's
     * events (a second FinishFragmentEvent, say).
     */
    public static TestRule cleanBus() {
        return new ExternalResource() {
            @Override
            protected void before() {
                Screens.clearBus();
            }

            @Override
            protected void after() {
                Screens.clearBus();
            }
        };
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("menu.mymeo.settings.session", Context.MODE_PRIVATE);
    }

    /** The GCM id the start stored, once its registration has been answered. */
    public static String storedRegId() {
        Screens.await("the GCM id stored", () -> !prefs().getString("menu.mymeo.regId", "").isEmpty());
        return prefs().getString("menu.mymeo.regId", "");
    }

    /** Types the e-mail and password on the sign-in screen, taps it and waits for the answer's toast. */
    public static void signIn(MainActivity activity, String email, String password) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.create).performClick();
        Screens.await("the sign-in answer", () -> ShadowToast.getLatestToast() != null);
        Screens.idleFor(1000);
    }

    /** Taps the view and lets the screen it opens come up. */
    public static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idleFor(1000);
    }
}
