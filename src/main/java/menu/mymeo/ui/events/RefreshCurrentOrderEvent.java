/*
 * Fieldless event; only its type carries meaning.
 */
package menu.mymeo.ui.events;

public class RefreshCurrentOrderEvent {
    
    public RefreshCurrentOrderEvent() {
        super();
    }
}
