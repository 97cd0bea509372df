/*
 * Carries a table code that was entered, plus a finishAfter flag that defaults to false.
 */
package menu.mymeo.ui.events;

public class TableCodeEnteredEvent {
    public String code;
    public boolean finishAfter = false;

    public TableCodeEnteredEvent(String code) {
        this.code = code;
    }

    public TableCodeEnteredEvent(String code, boolean finishAfter) {
        this.code = code;
        this.finishAfter = finishAfter;
    }
}
