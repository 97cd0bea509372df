/*
 * Collapses order items that share a meal id into one item per meal, whose quantity is set to how
 * many items carry that meal id, keeping first-occurrence order.
 */
package menu.mymeo.core.data.transforms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menu.mymeo.core.data.model.OrderItem;

import rx.util.functions.Func1;

import timber.log.Timber;

public class GroupedOrderItems implements Func1<List<OrderItem>, List<OrderItem>> {

    public GroupedOrderItems() {

    }

    @Override
    public List<OrderItem> call(List<OrderItem> orderItems) {
        List<OrderItem> ret = new ArrayList<OrderItem>();

        HashMap<Integer, Integer> counts = new HashMap<>();

        Timber.d("orderItems: %s", orderItems);
        Timber.d("Counts: %s", counts);

        // First pass counts the items for each meal id.
        for (OrderItem oi: orderItems) {
            if (counts.containsKey((int)oi.getMealId())) {
                counts.put((int)oi.getMealId(), counts.get((int)oi.getMealId())+1);
            }
            else {
                counts.put((int)oi.getMealId(), 1);
            }
        }

        Timber.d("Counts: %s", counts);

        for (OrderItem oi: orderItems) {
            if (counts.containsKey((int)oi.getMealId())) {
                // The input item itself is changed, not a copy.
                oi.setQuantity(counts.get((int)oi.getMealId()));
                // Removing the key after the first match drops later items with the same meal id;
                // for example, meals 7, 7, 9 yield the first 7 with quantity 2 and then 9 with
                // quantity 1.
                counts.remove((int)oi.getMealId());
                ret.add(oi);
            }
        }

        Timber.d("Counts: %s", counts);
        Timber.d("Ret: %s", ret);

        return ret;
    }
}
