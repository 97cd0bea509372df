/*
 * Turns a menu response into a mutable list of its categories and stamps each top-level category
 * with the response's currency symbol; a null record array gives an empty list.
 */
package menu.mymeo.core.data.transforms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import menu.mymeo.core.data.model.MenuResponse;
import menu.mymeo.core.model.Category;

import rx.util.functions.Func1;

public final class MenuResponseToList implements Func1<MenuResponse, List<Category>> {

    @Override
    public List<Category> call(MenuResponse res) {
        final List<Category> list;
        if (res.getRecords() == null) {
            list = new ArrayList<Category>();
        } else {
            list = new ArrayList<>();
            for (Category c : Arrays.asList(res.getRecords())) {
                list.add(c);
            }
            for (Category c : list) {
                // Only top-level categories get the symbol, and nested categories are not visited.
                c.setSymbol(res.getSymbol());
            }
        }
        return list;
    }
}
