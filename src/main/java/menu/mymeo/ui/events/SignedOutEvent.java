/*
 * Marker event with no data, marking that a sign-out happened.
 */
package menu.mymeo.ui.events;

public class SignedOutEvent {
    public SignedOutEvent() {

    }
}
