/*
 * Empty event; its class is all that it conveys.
 */
package menu.mymeo.ui.events;

public class FinishRatingEvent {
}
