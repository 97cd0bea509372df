/*
 * Event carrying a restaurant's id, name and address, or nothing when the no-argument constructor
 * is used.
 */
package menu.mymeo.ui.events;

public class NewReservationEvent {
    /**
     * It stays -1 unless the three-argument constructor sets it.
     */
    public int restaurantId = -1;

    public String restaurantName;
    
    public String restaurantAddress;

    public NewReservationEvent(int restaurantId, String restaurantName, String restaurantAddress) {
        this.restaurantId = restaurantId;
        this.restaurantName = restaurantName;
        this.restaurantAddress = restaurantAddress;
    }

    public NewReservationEvent() {
    }

}
