/*
 * Empty marker event; it has no fields or explicit constructor.
 */
package menu.mymeo.ui.events;

public class CloseBillEvent {}
