/*
 * Declares a listener for every activity lifecycle event and gives it one built-in instance whose
 * seven callbacks all have empty bodies and which holds no fields, so registering NONE with the
 * application has no visible effect.
 */
package menu.mymeo.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the activities' lifecycles to serve their view hierarchies; NONE serves nothing. */
public interface ActivityHierarchyServer extends Application.ActivityLifecycleCallbacks {
  /**
   * One shared instance serves every caller, since it keeps no state between callbacks.
   */
  public static final ActivityHierarchyServer NONE = new ActivityHierarchyServer() {
    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityResumed(Activity activity) {
    }

    @Override public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
  };
}
