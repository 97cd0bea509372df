/*
 * Robolectric tests of push registration as main starts and of the id a visit sends. The first
 * start stores a GCM id, marks it registered and sends it to the backend under the guest's guid. A
 * later start does not send again. The backend's recorded ids per guid count the sends. Each
 * visit, run through the helper below, adds the stored id once more.
 */
package menu.mymeo.ui.android.activities;

import static menu.mymeo.ui.fragments.AccountSteps.prefs;
import static menu.mymeo.ui.fragments.AccountSteps.storedRegId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.activities.VisitActivity;
import menu.mymeo.ui.fragments.AccountSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Push registration at start: the GCM id is registered, sent to the backend once and stored, and
 * a visit sends it as its token.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void startRegistersTheGcmIdOnceAndTheVisitSendsIt() throws Exception {
        MainActivity first = Screens.startMain();
        // The stored id appears only once registration has been answered, so it is awaited before
        // use.
        String regId = storedRegId();
        String guid = prefs().getString("menu.mymeo.guid", "");
        // After the first start the backend holds exactly one id for this guid.
        assertEquals(Arrays.asList(regId), Screens.BACKEND.gcmIds(guid));
        assertTrue(prefs().getBoolean("menu.mymeo.registered", false));
        Context app = RuntimeEnvironment.getApplication();
        // The stored "appVersion" equals the package's versionCode.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode, prefs().getInt("appVersion", -1));

        // The first screen is paused before the second start, as when a new screen replaces it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);
        MainActivity later = Screens.startMain();
        // The later start got a new id from GCM before it decided not to send it.
        Screens.await("the later start's GCM registration", () -> later.regid != null && !regId.equals(later.regid));
        visit(later, "GF1");

        // The stored id stays the first one, not the later start's new id.
        assertEquals(regId, prefs().getString("menu.mymeo.regId", ""));
        // Two entries: the first start's registration plus the visit's token; the later start
        // added none.
        assertEquals(Arrays.asList(regId, regId), Screens.BACKEND.gcmIds(guid));
    }

    @Test
    public void closingTheBillKeepsTheGcmIdForTheNextVisit() {
        MainActivity activity = Screens.startMain();
        String regId = storedRegId();
        visit(activity, "GF1");
        // Closing the bill through its options item must leave the stored GCM id in place.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.close_bill));
        visit(activity, "GF2");

        assertEquals(regId, prefs().getString("menu.mymeo.regId", ""));
        // Three entries: one from registration and one from each of the two visits, all the same
        // id.
        assertEquals(Arrays.asList(regId, regId, regId), Screens.BACKEND.gcmIds(prefs().getString("menu.mymeo.guid", "")));
    }

    /** Types the table code on the home screen and runs the visit it starts until it finishes. */
    private static void visit(MainActivity activity, String code) {
        // Done on the code field starts the visit for a result; its intent is built into a
        // VisitActivity and run until it finishes.
        EditText tableCode = (EditText) activity.findViewById(R.id.table_code);
        tableCode.setText(code);
        tableCode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        Screens.await("the visit", visit::isFinishing);
    }
}
