/*
 * Stores one ordered meal as a row of the local OrderItems table and resolves its display text
 * from the localizations JSON. getLocalization parses that JSON once into an in-memory map and
 * reuses it, and setLocalizations drops the map so that the next lookup parses the new text.
 */
package menu.mymeo.core.data.model;

import com.google.gson.Gson;

import java.util.Map;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

import timber.log.Timber;

/**
 * One meal of a local order. A side dish points at its main dish's id through relatedId; the
 * meal's localizations are kept as JSON.
 */
@Table("OrderItems")
public class OrderItem extends Model {

    /**
     * Fallback locale, used when the requested locale has no entry.
     */
    private static final String DEFAULT_LOCALE = "en_GB";

    @Key
    @AutoIncrement
    @Column("id")
    private long id;

    @Column("tempId")
    private long tempId;

    @Column("mealId")
    private long mealId;

    @Column("quantity")
    private int quantity;

    @Column("relatedId")
    private String relatedId;

    @Column("restaurantId")
    private String restaurantId;

    @Column("orderId")
    private String orderId;

    @Column("price")
    private double price;

    @Column("localizations")
    private String localizations;

    private Map<String, Map<String, String>> localizationsMap;

    /**
     * The text of the key in the locale, else in en_GB; "" without localizations.
     */
    public String getLocalization(String key, String locale) {
        if (localizationsMap == null) {
            if (localizations == null) {
                return "";
            }
            // A parse failure returns "" without caching anything, so every later call tries the
            // same text again.
            try {
                localizationsMap = new Gson().fromJson(localizations, Map.class);
            } catch (Exception e) {
                Timber.e("error while parsing localizations");
                return "";
            }
            // Gson can return null, for example for the text null; that case also returns "" and
            // is parsed again on the next call.
            if (localizationsMap == null) {
                return "";
            }
        }
        // Example: if locale de_DE is absent but en_GB is present, the en_GB map is used; if both
        // are absent, the result is "".
        Map<String, String> loc = localizationsMap.get(locale);
        if (loc == null) {
            loc = localizationsMap.get(DEFAULT_LOCALE);
        }
        // If the chosen map lacks the key, Map.get gives null, not "".
        return loc == null ? "" : loc.get(key);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMealId() {
        return mealId;
    }

    public void setMealId(long mealId) {
        this.mealId = mealId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLocalizations(String localizations) {
        this.localizations = localizations;
        // Clearing the cache here keeps lookups from returning text from the old localizations.
        this.localizationsMap = null;
    }

    public String toString() {
        return "OrderItem[id=" + id + ",mealId=" + mealId + ",quantity=" + quantity + ",relatedId=" + relatedId + ",orderId=" + orderId + "]";
    }
}
