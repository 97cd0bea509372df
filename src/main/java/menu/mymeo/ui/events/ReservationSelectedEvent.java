/*
 * Event carrying one Reservation, assigned by its only constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Reservation;

public class ReservationSelectedEvent {
    public Reservation reservation;
    
    public ReservationSelectedEvent(Reservation r) {
        reservation = r;
    }
}
