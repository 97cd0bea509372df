/*
 * Empty marker event; only its type is meaningful.
 */
package menu.mymeo.ui.events;

public class RegistrationEvent {}
