/*
 * Event with no fields; only its type tells receivers anything.
 */
package menu.mymeo.ui.events;

public class BillRequestedEvent {

	public BillRequestedEvent() {
	}
}
