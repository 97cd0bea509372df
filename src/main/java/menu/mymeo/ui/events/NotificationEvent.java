/*
 * Mutable holder of a title and message, both null until assigned.
 */
package menu.mymeo.ui.events;

public class NotificationEvent {
    public String title;

    public String msg;
}
