/*
 * Fluent helper for starting activities. launchActivity creates a builder that holds the target
 * class and an empty Bundle. The parameter calls add string, long or boolean extras, and clearTop
 * sets the intent flags. A launch or launchForResult call then builds the Intent, attaches the
 * extras and starts it.
 */
package menu.mymeo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import timber.log.Timber;

public class UIUtils {

	public static ActivityLauncherBuilder launchActivity(Class<? extends Activity> activity){
		return new ActivityLauncherBuilder(activity);
	}
	
	public static class ActivityLauncherBuilder {

		private Class<? extends Activity> activity;
		private Bundle bundle;
		private Intent i;
		/**
		 * -1 means no flags were chosen; the launch methods call setFlags only when the value
		 * differs from it.
		 */
		private int flags = -1;
		
		public ActivityLauncherBuilder(Class<? extends Activity> activity) {
			this.activity = activity;
			bundle = new Bundle();
		}
		
		public ActivityLauncherBuilder parameter(String key, String value){
			bundle.putString(key, value);
			return this;
		}

        public ActivityLauncherBuilder parameter(String key, long value){
            bundle.putLong(key, value);
            return this;
        }

        public ActivityLauncherBuilder parameter(String key, boolean value){
            bundle.putBoolean(key, value);
            return this;
        }

        public void launch(Fragment fragment){
            // A fragment that is not attached to an activity returns null from getActivity. In
            // that case the launch is skipped and logged instead of throwing.
            if(fragment != null && fragment.getActivity() != null)
                launch(fragment.getActivity());
            else
                Timber.e("Null fragment is launching activity %s", activity);
        }
		
		public void launch(Context context) {
			Intent i = new Intent(context, activity);
			i.putExtras(bundle);
			if(flags != -1)
				i.setFlags(flags);
			context.startActivity(i);
		}
		
		public void launchForResult(Activity act, int reqCode){
			Intent i = new Intent(act, activity);
			i.putExtras(bundle);
			if(flags != -1)
				i.setFlags(flags);
			// The result comes back to act's onActivityResult with reqCode as the request code.
			act.startActivityForResult(i, reqCode);
		}
		
		public ActivityLauncherBuilder clearTop(){
			// Replaces the flags rather than combining them; it is the only flag setter on the
			// builder.
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
			return this;
		}
	}
    
}
