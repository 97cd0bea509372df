/*
 * Marker event with no fields; only its type matters.
 */
package menu.mymeo.ui.events;

public class GoBackEvent {}
