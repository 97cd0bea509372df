/*
 * Robolectric test of combining a meal on the bill with another item of the same order. Two items
 * are ordered, the bill is opened from the drawer, and a combine event for the steak makes the
 * main screen request CombineMealActivity for a result. The test builds that activity from the
 * requested intent and picks the only offered item. It then hands the result back to the paused
 * main screen by hand. Finally it checks that the bill lists the salad under the steak and that
 * the salad's row points at the steak.
 */
package menu.mymeo.ui.activities;

import static java.util.Arrays.asList;
import static menu.mymeo.ui.OrderSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.Callable;

import menu.mymeo.R;
import menu.mymeo.Screens;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.ui.events.OrderItemCombineEvent;
import menu.mymeo.ui.fragments.BillFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Combining an ordered meal with another item of the current order.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineMealActivityTest {

    @Rule
    public final TestRule bus = Screens.cleanBus();

    @Test
    public void thePickedItemBecomesASideDishOfTheMeal() {
        join("GF1");
        OrderItem steak = order(201, "Rib-eye steak", 22.0, null);
        // A price of 0 gives the salad row the text "0.0€" checked in both lists below.
        OrderItem salad = order(902, "Green salad", 0, null);
        ActivityController<MainActivity> shown = launchMain();
        MainActivity main = shown.get();
        Screens.openDrawerEntry(main, 1);

        // Only meal id, row id and order id are filled: the steak's own row (id and order) with
        // its meal 201, posted for list position 0.
        OrderItem combined = new OrderItem();
        combined.setMealId(201);
        combined.setId(steak.getId());
        combined.setOrderId(steak.getOrderId());
        bus().post(new OrderItemCombineEvent(0, combined));
        // Robolectric only records the started activity, so the test takes its intent and pauses
        // main as a real switch of screens would.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shown.pause();
        final CombineMealActivity combine = Robolectric.buildActivity(CombineMealActivity.class, request).setup().get();
        final ListView choices = (ListView) combine.findViewById(R.id.list);
        await("the items to pick", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return choices.getChildCount() == 2;
            }
        });
        // The steak being combined is not offered as its own side dish; only the salad's row text
        // is expected.
        assertEquals(asList("1x Green salad 0.0€"), rows(choices));

        choices.getChildAt(0).findViewById(R.id.front).performClick();
        await("the choice", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return combine.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(combine).getResultCode());
        // The result is delivered by hand before resuming, so main handles it as it would on
        // returning from the picker.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(combine).getResultIntent());
        shown.resume();
        Screens.idleFor(500);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BillFragment);
        final ListView bill = (ListView) main.findViewById(R.id.list);
        await("the bill", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bill.getChildCount() == 3;
            }
        });
        // The picked item now shows as a "+" line below its meal instead of its own "1x" line.
        assertEquals(asList("1x Rib-eye steak 22.0€", "+ Green salad 0.0€"), rows(bill));
        // The link is stored on the salad's row as the steak's id in text form, hence the "" +
        // concatenation on the expected side.
        assertEquals("" + steak.getId(), se.emilsjolander.sprinkles.Query.one(OrderItem.class,
                "select * from OrderItems where id=?", salad.getId()).get().getRelatedId());
    }
}
