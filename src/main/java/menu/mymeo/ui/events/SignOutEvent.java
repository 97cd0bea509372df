/*
 * Empty marker event; its class alone signals the receiver.
 */
package menu.mymeo.ui.events;

public class SignOutEvent {}
