/*
 * Event carrying a single OrderItem set at construction.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.data.model.OrderItem;

public class OrderItemSelectedEvent {
    public OrderItem orderItem;

    public OrderItemSelectedEvent(OrderItem oi) {
        this.orderItem = oi;
    }
}
