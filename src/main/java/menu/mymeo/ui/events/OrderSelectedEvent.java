/*
 * Event wrapping one Order given to the constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Order;

public class OrderSelectedEvent {
    public Order order;
    
    public OrderSelectedEvent(Order o) {
        order = o;
    }
}
