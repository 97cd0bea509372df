/*
 * Models one menu dish, stored as a row of the Meals table through Sprinkles column annotations
 * and also read from JSON by Gson. Localized texts arrive as a map, but only a JSON string of that
 * map has a column. For that reason normalizeLocalization must run before saving, and
 * getLocalization parses the string back into the map the first time it is needed after loading.
 * Fields without @Column, such as count and the online, read-only and disabled flags, are not
 * stored in the table.
 */
package menu.mymeo.core.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import menu.mymeo.core.utils.JavaUtils;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

import timber.log.Timber;

@Table("Meals")
public class Meal extends Model implements MenuItem {

    public static final String NAME = "name";

    public static final String DESCRIPTION = "description";

    public static final String AMOUNT = "amount";

    @Key
    @Column("id")
    private int id;

    @Column("price")
    private double price;

    @Column("symbol")
    private String symbol;

    @Column("categoryImagePath")
    private String categoryImagePath;

    @Column("localizationsString")
    private String localizationsString;

    public Map<String, Map<String, String>> getLocalizationsMap() {
        return localizationsMap;
    }

    @SerializedName("localizations")
    Map<String, Map<String, String>> localizationsMap;

    /**
     * True when either the meal's own image path or its category's image path is non-blank, as
     * judged by JavaUtils.empty.
     */
    public boolean isHavingImage(){
        return !JavaUtils.empty(getImagePath()) || !JavaUtils.empty(getCategoryImagePath());
    }

    @Column("imagePath")
    @SerializedName("image_path")
    private String imagePath;

    private int count = 0;

    @Column("restaurantId")
    private String restaurantId;

    @SerializedName("is_disabled")
    private String isDisabled;

    /**
     * Only the string "1" counts as disabled; null or any other value gives false.
     */
    public boolean isDisabled(){
        if(isDisabled == null) return false;

        return "1".equals(isDisabled);
    }

    public String getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(String isDisabled) {
        this.isDisabled = isDisabled;
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Meal[");
        sb.append("id=");
        sb.append(id);
        sb.append(",count=");
        sb.append(count);
        sb.append(",localizationsString=");
        sb.append(this.localizationsString);
        sb.append(",price=");
        sb.append(this.price);
        sb.append(",restaurantId=");
        sb.append(this.restaurantId);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Uses the cached map when present; otherwise it parses localizationsString with Gson and
     * caches the result, and a parse error is logged and yields the empty string. The lookup then
     * tries the requested locale, or DEFAULT_LOCALE when that locale is absent, and returns null
     * when the chosen map lacks the key.
     */
    public String getLocalization(String key, String locale){
        String ret = "";

        if(this.localizationsString == null && this.localizationsMap == null)
            return ret;
        else if(localizationsMap == null) {
            try {
                localizationsMap = new Gson().fromJson(this.localizationsString, Map.class);
            } catch (Exception e){
                Timber.e("error while parsing _localizations");

                return ret;
            }
        }

        // Covers a string that parses to null, such as the JSON text null.
        if(localizationsMap == null) return ret;

        Map<String, String> loc = localizationsMap.get(locale);
        if(loc != null) {
            ret = loc.get(key);
        } else {
            ret = (localizationsMap.get(DEFAULT_LOCALE) == null) ? "" : localizationsMap.get(DEFAULT_LOCALE).get(key);
        }

        return ret;
    }

    private static final String DEFAULT_LOCALE = "en_GB";

    /**
     * Must be called before saving, because only localizationsString is persisted; a null map is
     * written as the text null.
     */
    public void normalizeLocalization(){
        this.localizationsString = new Gson().toJson(this.localizationsMap);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getLocalizationsString() {
        return localizationsString;
    }

    public void setLocalizationsString(String localizationsString) {
        this.localizationsString = localizationsString;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRestaurantId() {
        return restaurantId;
    }
    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    private boolean isOnline;
    private boolean isReadonly;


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

    private String sideDishCategory;

    public String getSideDishCategory() {
        return sideDishCategory;
    }

    public void setSideDishCategory(String sideDishCategory) {
        this.sideDishCategory = sideDishCategory;
    }

    public String getCategoryImagePath() {
        return categoryImagePath;
    }

    public void setCategoryImagePath(String categoryImagePath) {
        this.categoryImagePath = categoryImagePath;
    }
}
