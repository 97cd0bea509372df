/*
 * Event with no fields; its type is the signal.
 */
package menu.mymeo.ui.events;

public class RefreshActionBarEvent {

    public RefreshActionBarEvent() {
    }
}
