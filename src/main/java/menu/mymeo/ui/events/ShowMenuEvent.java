/*
 * Event holding a restaurant id and name, both as Strings, set together.
 */
package menu.mymeo.ui.events;

public class ShowMenuEvent {

    public String restaurantId;

    public String restaurantName;

    public ShowMenuEvent(String restaurantId, String restaurantName) {
        this.restaurantId = restaurantId;
        this.restaurantName = restaurantName;
    }
}
