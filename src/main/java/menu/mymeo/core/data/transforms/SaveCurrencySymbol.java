/*
 * Pass-through step that stores the menu's currency symbol in shared preferences when the menu
 * belongs to the restaurant id currently saved there.
 */
package menu.mymeo.core.data.transforms;

import android.content.SharedPreferences;

import menu.mymeo.core.data.model.MenuResponse;

import rx.util.functions.Func1;

public final class SaveCurrencySymbol implements Func1<MenuResponse,MenuResponse>  {

    SharedPreferences prefs;
    String restaurantId;

    public SaveCurrencySymbol(SharedPreferences prefs, String restaurantId) {
        this.prefs = prefs;
        this.restaurantId = restaurantId;
    }

    @Override
    public MenuResponse call(MenuResponse res) {

        // if the menu is of the current restaurant save its currency symbol
        if (prefs.getString("menu.mymeo.restaurantId", "").equals(restaurantId)) {
            // commit() writes synchronously, so the symbol is saved before the same response moves
            // on down the chain.
            prefs.edit().putString("menu.mymeo.restaurant.currency", res.getSymbol()).commit();
        }

        return res;
    }
}
