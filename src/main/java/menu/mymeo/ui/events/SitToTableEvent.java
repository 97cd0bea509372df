/*
 * Event whose only data is a finishAfter flag, false by default.
 */
package menu.mymeo.ui.events;

public class SitToTableEvent {
    public boolean finishAfter = false;

    public SitToTableEvent() {

    }

    public SitToTableEvent(boolean finishAfter) {
        this.finishAfter = finishAfter;
    }
}
