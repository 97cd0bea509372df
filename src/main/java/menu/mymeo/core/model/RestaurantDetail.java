package menu.mymeo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * A restaurant with what its detail screen shows: contacts, image, rating, card payment and the
 * opening hours.
 */
public class RestaurantDetail extends Restaurant {

    private String email;

    @SerializedName("image_path")
    private String imagePath;

    private String rating;

    @SerializedName("card_payment")
    private String cardPayment;

    @SerializedName("opening_hours")
    private OpeningHours openingHours;

    public String getEmail() {
        return email;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRating() {
        return rating;
    }

    public String getCardPayment() {
        return cardPayment;
    }

    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    /**
     * Hours of each day keyed by the day's English name, such as "monday" to "10:00 - 22:00".
     */
    public static class OpeningHours extends HashMap<String, String> {

        private static final String[] DAYS = { "", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday" };

        /**
         * The line of one day, by its Calendar.DAY_OF_WEEK, such as "Monday: 10:00 - 22:00".
         */
        public String get(int dayOfWeek, String dayName) {
            String hours = get(DAYS[dayOfWeek]);
            return dayName + ": " + (hours == null ? "-" : hours);
        }
    }
}
