/*
 * Empty event whose meaning lies only in its type.
 */
package menu.mymeo.ui.events;

public class CheckoutEvent {
    public CheckoutEvent() {
    }
}
