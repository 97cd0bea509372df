/*
 * Holds one restaurant's details as read from JSON, with Gson mapping the snake_case status
 * fields. The online, visible and read-only flags are kept as strings and are meant to be compared
 * with the "1" and "0" constants declared here. Localized name and address come from
 * getLocalization, which falls back to en_GB when the requested locale is missing.
 */
package menu.mymeo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Restaurant {

    /**
     * Expected values of isOnline; the visible and read-only flags use the same "1" and "0"
     * scheme.
     */
    public static final String IS_ONLINE_TRUE = "1";

    public static final String IS_ONLINE_FALSE = "0";

    public static final String IS_VISIBLE_TRUE = "1";

    public static final String IS_VISIBLE_FALSE = "0";

    private int id;

    private String name;

    private String address;

    private String distance;

    private String phone;

    private String website;

    /**
     * Maps a locale code to a key-to-text map and is read through getLocalization.
     */
    private Map<String, Map<String, String>> localizations;

    /**
     * Keys for getLocalization.
     */
    public static final String ADDRESS = "address";

    public static final String NAME = "name";

    @SerializedName("is_online")
    private String isOnline;

    @SerializedName("is_visible")
    private String isVisible;

    @SerializedName("is_readonly")
    private String isReadonly;

    public static final String IS_READONLY_FALSE = "0";

    public static final String IS_READONLY_TRUE = "1";

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getIsReadonly() {
        return isReadonly;
    }

    public void setIsReadonly(String isReadonly) {
        this.isReadonly = isReadonly;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String is_online) {
        this.isOnline = is_online;
    }

    /**
     * No-argument constructor, which Gson can use when it creates instances.
     */
    public Restaurant(){

    }

    /**
     * Fills only the display fields; id, phone, website, localizations and the status flags stay
     * unset.
     */
    public Restaurant(String name, String address, String distance){
        this.setName(name);
        this.setAddress(address);
        this.setDistance(distance);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Map<String, Map<String, String>> getLocalizations() {
        return localizations;
    }

    public void setLocalizations(Map<String, Map<String, String>> localizations) {
        this.localizations = localizations;
    }

    /**
     * Same lookup as in Category: the requested locale first, then en_GB, then the empty string.
     * The result is null when the chosen locale map lacks the key.
     */
    public String getLocalization(String key, String locale){
        String ret = "";

        if(localizations == null)
            ret = "";
        else  {
            Map<String, String> loc = localizations.get(locale);

            if(loc != null) {
                ret = loc.get(key);
            } else {
                ret = (localizations.get("en_GB") == null)? "" : localizations.get("en_GB").get(key);
            }
        }

        return ret;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
