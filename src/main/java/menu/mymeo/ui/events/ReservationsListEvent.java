/*
 * Empty event with only a no-argument constructor.
 */
package menu.mymeo.ui.events;

public class ReservationsListEvent {
    
    public ReservationsListEvent() {}
    
}
