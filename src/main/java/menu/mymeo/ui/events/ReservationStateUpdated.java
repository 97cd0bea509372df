/*
 * Fieldless event; receivers react to its type.
 */
package menu.mymeo.ui.events;

public class ReservationStateUpdated {

    public ReservationStateUpdated() {
    }
}
