/*
 * BaseFragment.refreshTitle posts this with its own class and getTitle(). The one-argument
 * constructor leaves title null.
 */
package menu.mymeo.ui.events;

import menu.mymeo.ui.android.fragments.BaseFragment;

public class RefreshTitleEvent {
    public Class<? extends BaseFragment> clazz;

    public String title;

    public RefreshTitleEvent(Class<? extends BaseFragment> clazz) {
        this.clazz = clazz;
    }

    public RefreshTitleEvent(Class<? extends BaseFragment> clazz, String title) {
        this.clazz = clazz;
        this.title = title;
    }
}
