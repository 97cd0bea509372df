/*
 * Fieldless event; receivers react to its type alone.
 */
package menu.mymeo.ui.events;

public class CallWaiterEvent {

	public CallWaiterEvent() {
	}
}
