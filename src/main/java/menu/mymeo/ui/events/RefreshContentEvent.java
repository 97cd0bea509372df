/*
 * Empty marker event without fields or constructors.
 */
package menu.mymeo.ui.events;

public class RefreshContentEvent {}
