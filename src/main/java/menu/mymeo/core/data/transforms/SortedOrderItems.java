/*
 * Reorders order items so each parent is followed at once by the items whose related id names it,
 * while standalone items keep their place.
 */
package menu.mymeo.core.data.transforms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.utils.JavaUtils;

import rx.util.functions.Func1;

import timber.log.Timber;

public class SortedOrderItems implements Func1<List<OrderItem>, List<OrderItem>> {

    public SortedOrderItems() {
    }

    @Override
    public List<OrderItem> call(List<OrderItem> orderItems) {
        List<OrderItem> ret = new ArrayList<OrderItem>();
        HashMap<String, List<OrderItem>> items = new HashMap<String, List<OrderItem>>();

        Timber.d("orderItems: %s", orderItems);

        for (OrderItem oi: orderItems) {
            items.put("" + oi.getId(), new ArrayList<OrderItem>());
        }

        for (OrderItem oi: orderItems) {
            if (!JavaUtils.empty(oi.getRelatedId())) {
                // A related id that names no listed item gets its own bucket so the add below
                // works, but those items are never output, because no item's id reaches that
                // bucket and they have a related id.
                if (items.get(oi.getRelatedId()) == null) {
                    items.put(oi.getRelatedId(), new ArrayList<>());
                }
                items.get(oi.getRelatedId()).add(oi);
            }
        }

        for (OrderItem oi: orderItems) {
            // Example: items 1, 2 (related to 1) and 3 give 1, 2, 3, where item 2 is output right
            // after its parent and skipped at its own position.
            if (items.get("" + oi.getId()).size() > 0) {
                ret.add(oi);
                ret.addAll(items.get("" + oi.getId()));
            }
            else if (JavaUtils.empty(oi.getRelatedId())) {
                ret.add(oi);
            }
        }

        Timber.d("Ret: %s", ret);

        return ret;
    }
}
