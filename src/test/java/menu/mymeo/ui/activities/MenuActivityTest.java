/*
 * Robolectric test of the standalone menu screen during an open visit. The guest joins GF1 and
 * then moves to GF2, so the local order belongs to a new visit. A drink is ordered from the menu
 * screen and the waiter is called. Both must land on the visit and order ids stored in prefs. The
 * test then backs out to the main screen and checks that the drink shows on the bill and opens its
 * meal detail.
 */
package menu.mymeo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.BusProvider;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.ui.OrderSteps;
import menu.mymeo.ui.VisitSteps;
import menu.mymeo.ui.events.TableCodeEnteredEvent;
import menu.mymeo.ui.fragments.MealDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.sprinkles.Query;

/**
 * The menu on its own screen during an open visit: ordering into the visit's order and calling
 * the waiter.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Rule
    public final TestRule apps = VisitSteps.freshApps();

    @Test
    public void ordersIntoTheVisitsOpenOrderAndCallsTheWaiter() {
        final ActivityController<MainActivity> main = VisitSteps.startMain();
        VisitSteps.join(main, "GF1");
        // the guest moves to another table: the local order moves to the new visit, whose id is
        // no longer the order's row id
        BusProvider.getInstance().post(new TableCodeEnteredEvent("GF2"));
        // The second visit is run to its end before the menu starts, so prefs already hold GF2's
        // visit and order ids.
        VisitSteps.finishVisit(main, VisitSteps.startVisit(main));
        // Main is paused and stopped as the menu screen comes over it, and restarted later in that
        // order.
        main.pause().stop();
        final MenuActivity menu = VisitSteps.start(MenuActivity.class, null).get();

        // Tapping the "Drinks" category replaces the list's rows, so the list is looked up again
        // before finding the Lemonade row.
        VisitSteps.tap(VisitSteps.rows(menu, R.id.menu_list), "Drinks");
        ListView drinks = VisitSteps.rows(menu, R.id.menu_list);
        VisitSteps.row(drinks, "Lemonade").findViewById(R.id.order_button).performClick();
        Screens.idleFor(1000);
        // After the order button the row shows a count of 1.
        assertTrue(Screens.texts(VisitSteps.row(drinks, "Lemonade")).contains("1"));
        // Items are looked up by the order id now in prefs, which after the move differs from the
        // order's row id; exactly one row with meal 301 is expected.
        List<OrderItem> items = Query.many(OrderItem.class, "select * from OrderItems where orderId=?",
                VisitSteps.prefs(menu).getString("menu.mymeo.orderId", "")).get().asList();
        assertEquals(1, items.size());
        assertEquals(301, items.get(0).getMealId());

        shadowOf(menu).clickMenuItem(R.id.action_call_waiter);
        Screens.await("the waiter's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.getString(R.string.success_call_waiter).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        String visitId = VisitSteps.prefs(menu).getString("menu.mymeo.visitId", "");
        // The whole action is compared, so it must carry only the "type" key with "waiter", under
        // the new visit's id.
        assertEquals(Collections.singletonMap("type", "waiter"), Screens.BACKEND.visitActions(visitId).get(0));

        // After two back presses the menu screen is finishing.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(menu.isFinishing());
        // Main runs restart, start and resume again, as on returning from the menu.
        main.restart().start().resume();
        Screens.openDrawerEntry(main.get(), 1);
        Screens.await("the current order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bill is awaited by its text, since its rows load after the drawer entry
                // opens.
                return Screens.texts(main.get().findViewById(R.id.content_frame)).contains("Lemonade");
            }
        });

        // its line on the bill opens the meal
        main.get().findViewById(R.id.front).performClick();
        Screens.idleFor(500);
        assertTrue(OrderSteps.content(main.get()) instanceof MealDetailFragment);
        // Opened from a bill line, the meal detail shows its delete control.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.delete).getVisibility());
    }
}
