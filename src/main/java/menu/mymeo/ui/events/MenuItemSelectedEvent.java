package menu.mymeo.ui.events;

/**
 * A tap in the left drawer: the screen shown before and the one chosen, as positions of the drawer
 * list.
 */
public class MenuItemSelectedEvent {
    private final int oldPosition;

    private final int position;

    public MenuItemSelectedEvent(int oldPosition, int position) {
        this.oldPosition = oldPosition;
        this.position = position;
    }

    public int getOldPosition() {
        return oldPosition;
    }

    public int getPosition() {
        return position;
    }
}
