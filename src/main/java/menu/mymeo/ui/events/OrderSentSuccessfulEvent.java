/*
 * Fieldless event; only its class is meaningful.
 */
package menu.mymeo.ui.events;

public class OrderSentSuccessfulEvent {

    public OrderSentSuccessfulEvent() {
    }
}
