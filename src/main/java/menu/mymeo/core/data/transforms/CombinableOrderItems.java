/*
 * Filters order items as an RxJava function: when combining, it keeps only standalone items that
 * no other item points to and that differ from the excluded id; otherwise it copies the list.
 */
package menu.mymeo.core.data.transforms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.utils.JavaUtils;

import rx.util.functions.Func1;

public class CombinableOrderItems implements Func1<List<OrderItem>, List<OrderItem>> {

    private boolean combine;
    private long orderItemId;

    public CombinableOrderItems(boolean combine, long orderItemId) {
        this.combine = combine;
        this.orderItemId = orderItemId;
    }

    @Override
    public List<OrderItem> call(List<OrderItem> orderItems) {
        List<OrderItem> ret = new ArrayList<OrderItem>();
        HashMap<String, List<OrderItem>> items = new HashMap<String, List<OrderItem>>();
        for (OrderItem oi: orderItems) {
            // Keys are the string form of each id so they match the string related ids, and every
            // item starts with an empty child list.
            items.put("" + oi.getId(), new ArrayList<OrderItem>());
        }

        for (OrderItem oi: orderItems) {
            if (!JavaUtils.empty(oi.getRelatedId())) {
                items.get(oi.getRelatedId()).add(oi);
            }
        }

        for (OrderItem oi: orderItems) {
            if (combine)    {
                // Example: with items 1, 2 (related to 1) and 3, and orderItemId 3, item 1 has a
                // child, item 2 has a parent and item 3 is excluded, so the result is empty.
                if (JavaUtils.empty(oi.getRelatedId()) && items.get("" + oi.getId()).size() == 0 && oi.getId() != orderItemId) {
                    ret.add(oi);
                }
            }
            else {
                // Without combining, every item passes through in input order into a new list.
                ret.add(oi);
            }
        }

        return ret;
    }
}
