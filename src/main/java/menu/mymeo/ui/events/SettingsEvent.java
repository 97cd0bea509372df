/*
 * Event whose finishAfter flag is set by its constructor.
 */
package menu.mymeo.ui.events;

public class SettingsEvent {
    public boolean finishAfter = false;

    public SettingsEvent(boolean finishAfter) {
        this.finishAfter = finishAfter;
    }
}
