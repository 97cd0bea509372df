/*
 * Event carrying one Restaurant, assigned by its only constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Restaurant;

public class RestaurantSelectedEvent {
    public Restaurant restaurant;
    
    public RestaurantSelectedEvent(Restaurant r) {
        restaurant = r;
    }
}
