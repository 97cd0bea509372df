/*
 * Models a menu category as a tree in which each Category holds child categories and meals, read
 * from JSON by Gson with snake_case names mapped by @SerializedName. Lookup by id walks the tree
 * depth first. Several setters push one value down the tree: the currency symbol to every meal,
 * the online and read-only flags to every category and meal, and the restaurant id to every
 * category. Localized text is read by getLocalization, which falls back to en_GB.
 */
package menu.mymeo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Category implements MenuItem{

    /**
     * Keys for getLocalization, e.g. getLocalization(NAME, locale).
     */
    public static final String NAME = "name";

    public static final String DESCRIPTION = "description";

    public long id;

    public String name;

    @SerializedName("image_path")
    private String imagePath;

    @SerializedName("thumbnail_path")
    private String thumbnailPath;

    public Category[] categories;

    public Meal[] meals;

    /**
     * Maps a locale code such as en_GB to that locale's key-to-text map.
     */
    private Map<String, Map<String, String>> localizations;

    /**
     * Holds the raw JSON string; the category is hidden when it equals IS_HIDDEN_TRUE.
     */
    @SerializedName("is_hidden")
    private String isHidden;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Category[");
        sb.append("id=");
        sb.append(id);
        sb.append(",localizationsMap=[");
        sb.append(localizations);
        sb.append("]");
        sb.append(",categories=[");
        sb.append(Arrays.toString(categories));
        sb.append("]");
        sb.append(",meals=[");
        sb.append(Arrays.toString(meals));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Uses the map for the requested locale, or the en_GB map when that locale is absent, and
     * returns the empty string when there are no localizations. The result is null when the chosen
     * map lacks the key, e.g. the locale exists but has no description entry.
     */
    public String getLocalization(String key, String locale) {
        String ret = "";
        if (localizations != null) {
            Map<String, String> loc = localizations.get(locale);

            if (loc != null) {
                ret = loc.get(key);
            } else {
                ret = (localizations.get("en_GB") == null) ? "" : localizations.get("en_GB").get(key);
            }
        }

        return ret;
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
    }

    /**
     * Depth-first search that checks each category's own id before its subtree. Once a nested
     * match is stored, later subtrees are skipped, but a later sibling whose own id matches is
     * still returned instead. Returns null for a null or empty array or when no id matches.
     */
    public static Category findInList(Category[] categories, long id) {
        if (categories == null || categories.length < 1) return null;

        Category ret = null;

        for (Category category : categories) {

            if (category.id == id) return category;

            if (ret == null) {
                ret = findInList(category.categories, id);
            }
        }

        return ret;
    }

    /**
     * Same search over a top-level list; deeper levels go through the array overload.
     */
    public static Category findInList(List<Category> categories, long id) {
        if (categories == null || categories.size() < 1) return null;

        Category ret = null;

        for (Category category : categories) {

            if (category.id == id) return category;

            if (ret == null) {
                ret = findInList(category.categories, id);
            }
        }

        return ret;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Sets the symbol on every meal in this category and, recursively, in all subcategories; the
     * category itself keeps no symbol.
     */
    public void setSymbol(String symbol) {
        if(meals != null){
            for(Meal m : meals){
                m.setSymbol(symbol);
            }
        }

        if(categories!=null){
            for(Category c : categories)
                c.setSymbol(symbol);
        }
    }

    /**
     * Sets the id on the given category and on every descendant category; meals are not touched,
     * and a null category is ignored.
     */
    public static void setRestaurantIdRecursively(Category category, String restaurantId){
        if(category == null) return;

        category.setRestaurantId(restaurantId);

        if(category.categories != null){
            for(Category c : category.categories)
                setRestaurantIdRecursively(c, restaurantId);
        }
    }

    private String restaurantId;
    public String getRestaurantId() {
        return restaurantId;
    }
    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    @SerializedName("side_dish_category")
    private String sideDishCategory;

    public String getSideDishCategory() {
        return sideDishCategory;
    }

    public void setSideDishCategory(String sideDishCategory) {
        this.sideDishCategory = sideDishCategory;
    }

    private boolean isOnline;
    private boolean isReadonly;

    /**
     * Sets the flag here, then recurses so that every subcategory and every meal in the subtree
     * get the same value.
     */
    public void setOnlineStatus(boolean isOnline){
        this.setOnline(isOnline);
        if(this.categories != null) {
            for (Category c : this.categories) {
                c.setOnline(isOnline);
                c.setOnlineStatus(isOnline);
            }
        }
        if(this.meals != null) {
            for (Meal m : this.meals)
                m.setOnline(isOnline);
        }
    }

    /**
     * Same traversal as setOnlineStatus, applied to the read-only flag.
     */
    public void setReadonlyStatus(boolean isReadonly){
        this.setReadonly(isReadonly);
        if(this.categories != null) {
            for (Category c : this.categories) {
                c.setReadonly(isReadonly);
                c.setReadonlyStatus(isReadonly);
            }
        }
        if(this.meals != null) {
            for (Meal m : this.meals)
                m.setReadonly(isReadonly);
        }
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String is_hidden) {
        this.isHidden = is_hidden;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isReadonly() {
        return isReadonly;
    }

    public void setReadonly(boolean isReadonly) {
        this.isReadonly = isReadonly;
    }

    public static final String IS_HIDDEN_TRUE = "1";

}
