/*
 * Checks the OrdersDatabase queries and the order-line transforms against rows saved before each
 * test. Visit v1 has an opened order with four items and an accepted order with one item. Visit v2
 * has an opened order with no items. Each query's Observable is read by blocking on its first
 * emission.
 */
package menu.mymeo.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.transforms.CombinableOrderItems;
import menu.mymeo.core.data.transforms.GroupedOrderItems;
import menu.mymeo.core.data.transforms.SortedOrderItems;
import menu.mymeo.core.model.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * Orders and their items saved through Sprinkles, read back through OrdersDatabase and shaped by
 * the order-line transforms.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersDatabaseTest {

    private Order opened;
    private Order accepted;
    private OrderItem soup;
    private OrderItem steak;
    private OrderItem fries;
    private OrderItem secondSoup;

    /**
     * fries gets steak's id as its relatedId, which makes it steak's side dish. secondSoup repeats
     * soup's meal 5, so grouping has two lines to merge.
     */
    @Before
    public void saveOrders() {
        opened = order("v1", "opened");
        accepted = order("v1", "accepted");
        order("v2", "opened");
        soup = item(opened, 5, null);
        steak = item(opened, 7, null);
        fries = item(opened, 9, "" + steak.getId());
        secondSoup = item(opened, 5, null);
        item(accepted, 11, null);
    }

    @Test
    public void queriesSelectByStateAndVisit() {
        // The v2 order is opened too but is not counted, and the accepted item is left out. The
        // four items come back in the order they were saved.
        assertEquals(ids(soup, steak, fries, secondSoup), ids(first(OrdersDatabase.getOpenedOrderItemsForVisitId("v1"))));
        assertEquals(1, first(OrdersDatabase.getAcceptedOrderItemsForVisitId("v1")).size());
        assertEquals(opened.getId(), first(OrdersDatabase.getOpenedOrderForVisitId("v1")).getId());
        // A visit with no saved order gives null as its first emission, not an error.
        assertNull(first(OrdersDatabase.getOpenedOrderForVisitId("v3")));
        List<Order> past = first(OrdersDatabase.getPastOrdersForVisitId("v1"));
        assertEquals(1, past.size());
        assertEquals("accepted", past.get(0).getState());
        // There are four items on the opened order, and five across both orders of v1 once the
        // accepted one is added.
        assertEquals(4, first(OrdersDatabase.getOrderItemsForOrderId("" + opened.getId())).size());
        assertEquals(5, first(OrdersDatabase.getOrderItemsByVisitId("v1")).size());
        assertEquals(ids(soup, steak, fries, secondSoup), ids(first(OrdersDatabase.getOpenedOrderItemsForAnonymousVisit())));
        // This counts all three orders, whatever their visit or state.
        assertEquals(3, first(OrdersDatabase.getAllOrders()).size());
    }

    @Test
    public void sortedPutsSideDishesUnderTheirMainDish() {
        List<OrderItem> items = first(OrdersDatabase.getOpenedOrderItemsForVisitId("v1"));
        // remove(2) takes fries out, so the list becomes fries, soup, steak, secondSoup. The sort
        // has to move fries back to just after steak.
        items.add(0, items.remove(2));
        assertEquals(ids(soup, steak, fries, secondSoup), ids(new SortedOrderItems().call(items)));
    }

    @Test
    public void combinableKeepsOnlyFreeMainDishesOtherThanTheCombinedOne() {
        List<OrderItem> items = first(OrdersDatabase.getOpenedOrderItemsForVisitId("v1"));
        // Given true and soup's id, only secondSoup is kept: soup is the combined one, steak has a
        // side dish and fries is a side dish. Given false, the list comes back whole.
        assertEquals(ids(secondSoup), ids(new CombinableOrderItems(true, soup.getId()).call(items)));
        assertEquals(ids(soup, steak, fries, secondSoup), ids(new CombinableOrderItems(false, soup.getId()).call(items)));
    }

    @Test
    public void groupedCountsEachMealOnce() {
        // soup and secondSoup share meal 5, so they merge into soup's line. steak and fries keep a
        // line each.
        List<OrderItem> grouped = new GroupedOrderItems().call(first(OrdersDatabase.getOpenedOrderItemsForVisitId("v1")));
        assertEquals(ids(soup, steak, fries), ids(grouped));
        assertEquals(2, grouped.get(0).getQuantity());
        assertEquals(1, grouped.get(1).getQuantity());
    }

    private static Order order(String visitId, String state) {
        Order o = new Order();
        o.setVisitId(visitId);
        o.setState(state);
        o.setCreated(new Date());
        o.save();
        return o;
    }

    /**
     * Each item has quantity 1, and its order id is stored as the order's numeric id in text.
     */
    private static OrderItem item(Order order, int mealId, String relatedId) {
        OrderItem oi = new OrderItem();
        oi.setOrderId("" + order.getId());
        oi.setMealId(mealId);
        oi.setQuantity(1);
        oi.setRelatedId(relatedId);
        oi.save();
        return oi;
    }

    private static <T> T first(Observable<T> observable) {
        return observable.toBlockingObservable().first();
    }

    private static List<Long> ids(OrderItem... items) {
        List<Long> ids = new ArrayList<Long>();
        for (OrderItem oi : items) {
            ids.add(oi.getId());
        }
        return ids;
    }

    /**
     * Turns the list into an array so the varargs overload can build the id list.
     */
    private static List<Long> ids(List<OrderItem> items) {
        return ids(items.toArray(new OrderItem[0]));
    }
}
