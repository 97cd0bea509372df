/*
 * Fieldless event type; receivers react to its class alone.
 */
package menu.mymeo.ui.events;

public class FinishOrderEvent {

}
