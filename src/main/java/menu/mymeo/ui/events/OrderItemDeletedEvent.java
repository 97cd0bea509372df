/*
 * The two constructors fill separate fields: a position and an OrderItem, or an order id and an
 * item id as strings. Whatever is not given stays 0 or null.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.data.model.OrderItem;

public class OrderItemDeletedEvent {
    public int position;
    
    public OrderItem oi;
    
    public String orderId;
    
    public String orderItemId;

    public OrderItemDeletedEvent(int position, OrderItem oi) {
        this.position = position;
        this.oi = oi;
    }
    
    public OrderItemDeletedEvent(String orderId, String orderItemId) {
        this.orderId = orderId;
        this.orderItemId = orderItemId;
    }

}
