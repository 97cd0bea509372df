/*
 * Event holding one Order, set by its only constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Order;

public class AskForBillEvent {
    public Order order;

    public AskForBillEvent(Order o) {
        order = o;
    }
}
