/*
 * Empty event type with no payload.
 */
package menu.mymeo.ui.events;

public class OrderStateUpdated {

    public OrderStateUpdated() {
    }
}
