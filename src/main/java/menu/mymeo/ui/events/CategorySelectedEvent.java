/*
 * Event carrying one Category, given in its constructor.
 */
package menu.mymeo.ui.events;

import menu.mymeo.core.model.Category;

public class CategorySelectedEvent {
    public Category category;

    public CategorySelectedEvent(Category c) {
        category = c;
    }
}
