/*
 * Event whose leaveAfter flag is false unless passed as true.
 */
package menu.mymeo.ui.events;

public class RateEvent {
    public boolean leaveAfter = false;

    public RateEvent() {
        super();
    }

    public RateEvent(boolean leaveAfter) {
        this.leaveAfter = leaveAfter;
    }
}
