/*
 * Payload-free event; receivers go by type alone.
 */
package menu.mymeo.ui.events;

public class OrderUpdatedEvent {

    public OrderUpdatedEvent() {
    }
}
