/*
 * Empty class with no fields or methods, so nothing is provided here.
 */
package menu.mymeo.ui.modules;

public class ActivityModule {
}
