/*
 * Marker event with no payload at all.
 */
package menu.mymeo.ui.events;

public class RefreshMenuEvent {}
