/*
 * Event carrying a list position and an OrderItem.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.data.model.OrderItem;

public class OrderItemCombineEvent {
    public int position;

    public OrderItem oi;
    
    /**
     * This is false unless the three-argument constructor passes true.
     */
    public boolean redirectToCurrentOrder = false;

    public OrderItemCombineEvent(int position, OrderItem oi) {
        this.position = position;
        this.oi = oi;
    }

    public OrderItemCombineEvent(int position, OrderItem oi, boolean redirectToCurrentOrder) {
        this.position = position;
        this.oi = oi;
        this.redirectToCurrentOrder = redirectToCurrentOrder;
    }
}
