/*
 * Base for the app's fragments. In onCreate it asks the application to inject the bus and
 * preferences. On each resume it registers with the bus, posts a FragmentResumedEvent naming the
 * concrete subclass, and stores the current time in preferences. onPause and onSwitch unregister
 * it again. Subclasses override the title, back, action bar and menu hooks, whose defaults are
 * shown here.
 */
package menu.mymeo.ui.android.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import java.util.Date;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.constants.IntentConstants;
import menu.mymeo.ui.events.FragmentResumedEvent;
import menu.mymeo.ui.events.RefreshTitleEvent;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    @Inject protected Bus bus;

    @Inject protected SharedPreferences prefs;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Injection must happen here, because onResume uses both fields and they stay null until
        // inject runs.
        MyMeoApplication.get(getActivity()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before the post means that, in Otto, this fragment's own handlers also see
        // the FragmentResumedEvent it sends.
        bus.register(this);

        bus.post(new FragmentResumedEvent(getClass()));

        long timestamp = new Date().getTime();
        // Stores milliseconds from Date.getTime, and commit writes them at once.
        prefs.edit().putLong(IntentConstants.LAST_ACTIVITY_TIMESTAMP, timestamp).commit();
        Timber.d("logged last activity %s", timestamp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Otto throws when asked to unregister an object that is not registered. For example,
        // onSwitch followed by onPause would unregister twice, and the second failure is only
        // logged.
        try {
            bus.unregister(this);
        } catch (Exception e) {
            Timber.e(e, "exception on unregistering on pause");
        }
    }

    public void onSwitch() {
        try {
            bus.unregister(this);
        } catch (Exception e) {
            Timber.e(e, "exception on unregistering on switch");
        }
    }

    public String getTitle() {
        return "";
    }

    public boolean ignoreTitle() {
        return false;
    }

    public boolean quitOnBack() {
        return false;
    }

    public void refreshTitle() {
        bus.post(new RefreshTitleEvent(getClass(), getTitle()));
    }

    public boolean isActionBarShown() {
        return true;
    }

    /**
     * The checks run in order. HAS_RATED_YET true gives menu. Otherwise PASSIVE_RESTAURANT true
     * gives menu_passive. Otherwise a missing or empty VISIT_ID gives menu_home. For example, if
     * not rated, not passive and a visit id is stored, the result is menu_rating.
     */
    public int getMenuRes() {
        return prefs.getBoolean(IntentConstants.HAS_RATED_YET, false) ? R.menu.menu : prefs.getBoolean(IntentConstants.PASSIVE_RESTAURANT, false) ? R.menu.menu_passive
                : JavaUtils.empty(prefs.getString(IntentConstants.VISIT_ID, null)) ? R.menu.menu_home : R.menu.menu_rating;
    }
}
