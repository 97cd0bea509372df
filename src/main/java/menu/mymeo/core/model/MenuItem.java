/*
 * Marker type with no members, implemented by Category and Meal.
 */
package menu.mymeo.core.model;

public interface MenuItem {

}
