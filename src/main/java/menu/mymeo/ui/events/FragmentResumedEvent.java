package menu.mymeo.ui.events;

import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * Posted by BaseFragment.onResume with getClass(), so it names the concrete subclass that resumed.
 */
public class FragmentResumedEvent {
    public Class<? extends BaseFragment> clazz;

    public FragmentResumedEvent(Class<? extends BaseFragment> clazz) {
        this.clazz = clazz;
    }
}
