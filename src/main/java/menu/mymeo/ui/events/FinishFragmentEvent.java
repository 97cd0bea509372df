/*
 * Event that can carry any Object as nextEvent, which stays null with the no-argument constructor.
 */
package menu.mymeo.ui.events;

public class FinishFragmentEvent {
    public Object nextEvent = null;

    public FinishFragmentEvent() {
        super();
    }

    public FinishFragmentEvent(Object nextEvent) {
        this.nextEvent = nextEvent;
    }
}
