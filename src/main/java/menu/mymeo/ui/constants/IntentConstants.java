/*
 * String keys shared across the UI. Short camelCase values are used as Bundle argument names.
 * Values with the "menu.mymeo." prefix are used as SharedPreferences keys, as BaseFragment does
 * with several of them, though some BUNDLE_ names also carry the prefix. Stored and passed values
 * are found only by the exact string, so changing a value makes data saved under the old string
 * unreadable.
 */
package menu.mymeo.ui.constants;

public class IntentConstants {
    public static final String AUTH = "menu.mymeo.auth";

    public static final String GUID = "menu.mymeo.guid";
    
    public static final String PREFS = "menu.mymeo.prefs";

    public static final String BUNDLE_RELATED_ID = "relatedId";

    /**
     * The meal id key is a bare "mealId", so two constants in one Bundle must not share a value.
     */
    public static final String BUNDLE_MEAL_ID = "mealId";
    
    public static final String BUNDLE_ORDER_ID = "orderId";

    public static final String ORDER_ID = "menu.mymeo.orderId";
    
    public static final String BUNDLE_CATEGORY_ID = "categoryId";
    
    public static final String BUNDLE_SCANNED_CODE = "scannedCode";

    public static final String BUNDLE_IS_READONLY = "isReadonly";

    public static final String BUNDLE_IS_ONLINE = "isOnline";

    /**
     * This key differs from RESTAURANT_ID below, so a value put under one cannot be read through
     * the other.
     */
    public static final String BUNDLE_RESTAURANT_ID = "restaurantId";

    public static final String BUNDLE_RESTAURANT_NAME = "restaurantName";
    
    public static final String BUNDLE_RESTAURANT_ADDRESS = "restaurantAddress";

    public static final String BUNDLE_SIDE_DISH_CATEGORY_ID = "sideDishCategoryId";

    /**
     * Despite the side-dish constant name, the value is the plain "categoryName".
     */
    public static final String BUNDLE_SIDE_DISH_CATEGORY_NAME = "categoryName";

    public static final String BUNDLE_ORDER_ITEM_ID = "orderItemId";

    public static final String BUNDLE_FINISH_AFTER = "finishAfter";

    public static final String BUNDLE_LEAVE_AFTER = "leaveAfter";

    public static final String REGISTERED = "menu.mymeo.registered";

    public static final String REGISTRATION_ID = "menu.mymeo.regId";

    public static final String IDENTITY_ID = "menu.mymeo.identity.id";

    public static final String IDENTITY_FIRST_NAME = "menu.mymeo.identity.firstName";

    public static final String IDENTITY_LAST_NAME = "menu.mymeo.identity.lastName";

    public static final String IDENTITY_USERNAME = "menu.mymeo.identity.username";

    /**
     * BaseFragment.getMenuRes reads this with a null default, and a missing or empty value selects
     * menu_home.
     */
    public static final String VISIT_ID = "menu.mymeo.visitId";
    
    public static final String RESTAURANT_ID = "menu.mymeo.restaurantId";

    public static final String JUST_SCANNED = "menu.mymeo.justScanned";
    
    public static final String BUNDLE_EMAIL = "email";

    public static final String BUNDLE_LAUNCH_PAST_ORDERS = "menu.mymeo.launchPastOrders";

    public static final String BUNDLE_LAUNCH_RESERVATIONS = "menu.mymeo.launchReservations";

    /**
     * Read with a false default, and true takes precedence over every other menu choice in
     * getMenuRes.
     */
    public static final String HAS_RATED_YET = "menu.mymeo.hasRatedYet";

    public static final String PASSIVE_RESTAURANT = "menu.mymeo.restaurant.passive";

    public static final String SESSION_SETTINGS = "menu.mymeo.settings.session";

    public static final String CURRENCY_SYMBOL = "menu.mymeo.restaurant.currency";

    /**
     * Rewritten on every BaseFragment resume with the current time in milliseconds.
     */
    public static final String LAST_ACTIVITY_TIMESTAMP = "menu.mymeo.lastActivity.timestamp";

    public static final String RESTAURANT_LOCALIZATION = "menu.mymeo.restaurantLocalization";

    public static final String BUNDLE_SELECTED_TAB_ID = "menu.mymeo.selectedTabId";
}
