/*
 * Holds one reservation parsed by Gson from the backend JSON. It is read-only and has a
 * localization lookup that falls back to en_GB.
 */
package menu.mymeo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A reservation of the user. startDate and duration are in seconds; state is "1" waiting,
 * "2" accepted or "3" declined.
 */
public class Reservation {

    private String id;

    @SerializedName("id_restaurants")
    private int restaurantId;

    @SerializedName("start_date")
    private String startDate;

    private String duration;

    private String people;

    private String phone;

    private String note;

    private String state;

    /**
     * Parsed straight from nested JSON objects, keyed first by locale and then by text key.
     */
    private Map<String, Map<String, String>> localizations;

    /**
     * The text of the key in the locale, else in en_GB; "" without localizations.
     */
    public String getLocalization(String key, String locale) {
        if (localizations == null) {
            return "";
        }
        Map<String, String> loc = localizations.get(locale);
        if (loc == null) {
            loc = localizations.get("en_GB");
        }
        // Example: if locale fr_FR is missing and en_GB is present, this gives the en_GB text; a
        // key missing from the chosen map gives null.
        return loc == null ? "" : loc.get(key);
    }

    public String getId() {
        return id;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDuration() {
        return duration;
    }

    public String getPeople() {
        return people;
    }

    public String getPhone() {
        return phone;
    }

    public String getNote() {
        return note;
    }

    public String getState() {
        return state;
    }

    public String toString() {
        return "Reservation[id=" + id + ",restaurantId=" + restaurantId + ",startDate=" + startDate + ",state=" + state + "]";
    }
}
