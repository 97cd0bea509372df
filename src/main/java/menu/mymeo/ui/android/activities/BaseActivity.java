/*
 * Base for the app's activities: sets up a sliding left menu holding a NavigationDrawerFragment,
 * injects preferences, the authentication service and the event bus, and swaps screens in and out
 * of content_frame. onCreate wires injection, the back-stack listener, the sliding menu and the
 * action bar, then checks Play Services and starts GCM registration. The registration ID is sent
 * through authService and cached in SharedPreferences together with the app version code. The bus
 * is registered in onResume and unregistered in onPause, so the @Subscribe handler only receives
 * events while the activity is in the foreground. Fragment switching, back handling and the
 * action-bar views all key off the fragment currently in content_frame.
 */
package menu.mymeo.ui.android.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Optional;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.ObjectGraph;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.MyMeoResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.android.fragments.NavigationDrawerFragment;
import menu.mymeo.ui.events.CallWaiterEvent;
import menu.mymeo.ui.events.CheckoutEvent;
import menu.mymeo.ui.events.CloseBillEvent;
import menu.mymeo.ui.events.FinishOrderEvent;
import menu.mymeo.ui.events.MenuItemSelectedEvent;
import menu.mymeo.ui.events.RateEvent;
import menu.mymeo.ui.events.RefreshTitleEvent;
import menu.mymeo.ui.fragments.BillFragment;
import menu.mymeo.ui.fragments.HomeFragment;
import menu.mymeo.ui.fragments.MenuFragment;
import menu.mymeo.ui.fragments.ReservationsListFragment;
import menu.mymeo.ui.fragments.RestaurantsListFragment;
import menu.mymeo.ui.fragments.SettingsFragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends SlidingFragmentActivity implements
		NavigationDrawerFragment.NavigationDrawerCallback {

	/**
	 * Filled by the generated inject adapter when onCreate calls application.inject(this); they
	 * are null before that call.
	 */
	@Inject
	SharedPreferences prefs;
	@Inject
	AuthenticationService authService;
	@Inject
	protected Bus bus;

	@InjectView(R.id.action_bar_logo)
	@Optional
	protected ImageView actionBarLogoIV;

	@InjectView(R.id.action_bar_title)
	@Optional
	protected TextView actionBarTitleTV;

	@InjectView(R.id.action_bar)
	@Optional
	protected View actionBar;

	/**
	 * Options-menu resource copied from the current BaseFragment by setupMenu.
	 */
	protected int menuRes;

	/**
	 * Chooses what the home button does in onOptionsItemSelected: false toggles the sliding menu,
	 * true navigates up.
	 */
	private boolean homeAsUpEnabled = false;

	/**
	 * Fragment this activity last added to content_frame, removed on the next switch;
	 * removeCurrentFragment resyncs it after a back-stack pop.
	 */
	Fragment content;

	protected NavigationDrawerFragment mFrag;

	public static final String EXTRA_MESSAGE = "message";
	/**
	 * Preference key for the version code that goes with the cached registration ID.
	 */
	private static final String PROPERTY_APP_VERSION = "appVersion";

	/**
	 * Request code passed to the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	protected GoogleCloudMessaging gcm;
	protected String regid;

	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private int mTitleRes;

	/**
	 * Kept so onDestroy can unsubscribe from the pending backend registration call.
	 */
	private Subscription registrationSub;

	private ObjectGraph activityGraph;

	/**
	 * Subclasses pass a string resource, which onCreate applies with setTitle.
	 */
	public BaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Default font path; attachBaseContext wraps the context so inflated views pick up this
		// font.
		CalligraphyConfig.initDefault("fonts/ProximaNova-Regular.otf");

		MyMeoApplication application = (MyMeoApplication) getApplication();

		// Must run before getRegistrationId and the rest, which read prefs, authService and bus.
		application.inject(this);

		setTitle(mTitleRes);

		// The listener re-resumes a fragment that a back-stack pop reveals.
		getSupportFragmentManager().addOnBackStackChangedListener(getListener());

		// set the Behind View
		setBehindContentView(R.layout.left_menu_frame);

		// Only a fresh start creates the drawer fragment. On recreation the fragment manager
		// restores it, so the reference is recovered by id rather than adding a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			mFrag = new NavigationDrawerFragment();
			t.replace(R.id.menu_frame, mFrag);
			t.commit();
		} else {
			mFrag = (NavigationDrawerFragment) this.getSupportFragmentManager().findFragmentById(
					R.id.menu_frame);
		}

		// configure the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		if (sm != null) {
			sm.setShadowWidthRes(R.dimen.shadow_width);
			sm.setShadowDrawable(R.drawable.left_menu_shadow);

			sm.setBehindOffsetRes(R.dimen.left_menu_offset);
			// The menu fades by 0.35 while sliding, and touch mode MARGIN opens it only by
			// dragging from the screen edge.
			sm.setFadeDegree(0.35f);
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		}

		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			getActionBar().setDisplayHomeAsUpEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(false);
			getActionBar().setDisplayUseLogoEnabled(true);
		}

		// Without Play Services this shows an informational dialog and skips GCM.
		// checkPlayServices may already have shown its own dialog or finished the activity.
		if (!checkPlayServices()) {
			new AlertDialog.Builder(this).setTitle(R.string.play_services_missing_title)
					.setMessage(R.string.play_services_missing_desc)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
		else
		{
			// GCM
			gcm = GoogleCloudMessaging.getInstance(this);
			// The cached ID is read here, but registerInBackground still runs and replaces regid
			// with a fresh one.
			regid = getRegistrationId(getApplicationContext());
			registerInBackground();
		}
	}

	/**
	 * Returns an empty string when no usable ID is cached. For example, an ID stored under version
	 * code 3 is rejected once the app reports 4. A missing version reads as Integer.MIN_VALUE,
	 * which never matches a real version code.
	 */
	private String getRegistrationId(Context context) {
		String registrationId = prefs.getString("menu.mymeo.regId", "");
		if (registrationId.isEmpty()) {
			Timber.i("Registration not found.");
			return "";
		}
		// A registration ID stored by another app version is discarded.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Timber.i("App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * gcm.register blocks, so it runs in doInBackground. The backend send also starts from that
	 * thread, and only onPostExecute, which logs the outcome, runs on the main thread. An
	 * IOException from register skips the backend send.
	 */
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
					}
					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					sendRegistrationIdToBackend();

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
				Timber.d(msg);
			}
		}.execute(null, null, null);
	}

	/**
	 * Skipped when the "registered" flag is already true. Otherwise the call subscribes on the io
	 * scheduler and observes on the main thread. A success stores the ID and version and sets the
	 * flag. A response with status "error", or onError, clears the flag and shows a toast, so the
	 * next run retries.
	 */
	private void sendRegistrationIdToBackend() {
		boolean registered = prefs.getBoolean("menu.mymeo.registered", false);
		if (registered) {
			Timber.d("already registered");
		} else {

			Timber.d("sending regId to backend %s", regid);
			Observer<MyMeoResponse> observer = new EndlessObserver<MyMeoResponse>() {
				@Override
				public void onNext(MyMeoResponse res) {
					Timber.d("response: %s", res);
					if ("error".equals(res.getStatus())) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("menu.mymeo.registered", false);
						editor.commit();
						Toast.makeText(BaseActivity.this, R.string.connection_failed, Toast.LENGTH_LONG)
								.show();
					} else {
						storeRegistrationId(getApplicationContext(), regid);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("menu.mymeo.registered", true);
						editor.commit();
					}
					Timber.d("Response: %s", res);
				}

				@Override
				public void onError(Throwable e) {
					Timber.e(e.getMessage());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("menu.mymeo.registered", false);
					editor.commit();
					Toast.makeText(BaseActivity.this, R.string.connection_failed, Toast.LENGTH_LONG)
							.show();
				}
			};

			try {
				Observable<MyMeoResponse> obs = authService.registerGcmId(regid);
				registrationSub = obs.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
			} catch (Exception e) {
				// Exceptions while building or subscribing to the call are only logged; the flag
				// is left as it was.
				Timber.e(e, "error while registering: %s", e);
			}
		}
	}

	/**
	 * The ID and version code are written in one commit, so getRegistrationId later compares
	 * against the version that was current when this ID was stored.
	 */
	private void storeRegistrationId(Context context, String regId) {
		int appVersion = getAppVersion(context);
		Timber.i("Saving regId on app version %s", appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("menu.mymeo.regId", regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	@Override
	protected void onDestroy() {
		activityGraph = null;
		// Released only here: registration starts in onCreate, so a pause must not cancel it.
		if (registrationSub != null) {
			registrationSub.unsubscribe();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Timber.d("onResume()");
		// Pairs with unregister in onPause, keeping bus registrations balanced across resume and
		// pause cycles.
		bus.register(this);
		// The result is ignored here; the call may still show the resolution dialog or finish the
		// activity.
		checkPlayServices();

		checkLastActivity();
	}

	/**
	 * Runs only while a visit ID is stored. A missing timestamp defaults to now, giving a
	 * difference of 0 and no dialog. With 90 minutes idle, 5,400,000 ms exceeds 3,600,000 but not
	 * 7,200,000, so the short dialog appears and "no" posts CloseBillEvent. Past two hours,
	 * confirming the dialog always closes the bill.
	 */
	private void checkLastActivity() {
		String visitId = prefs.getString("menu.mymeo.visitId", "");
		if (!JavaUtils.empty(visitId)) {
			long now = new Date().getTime();
			long last = prefs.getLong("menu.mymeo.lastActivity.timestamp", now);

			Timber.d("now: %s, last: %s", now, last);

			if (now - last > (1000 * 60 * 60 * 2)) {
				new AlertDialog.Builder(this).setTitle(R.string.inactivity_long_hours)
						.setMessage(R.string.inactivity_long_hours_desc)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								bus.post(new CloseBillEvent());
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
			} else if ((now - last > (1000 * 60 * 60))) {
				new AlertDialog.Builder(this)
						.setTitle(R.string.inactivity_short_hours)
						.setMessage(R.string.inactivity_short_hours_desc)
						.setPositiveButton(R.string.yes, null)
						.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								bus.post(new CloseBillEvent());
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Timber.d("onPause()");
		bus.unregister(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase, R.attr.fontPath));
	}

	/**
	 * With displayDefaultBackArrow false only the flag changes, so the action bar's own up arrow
	 * stays as it was; showBack uses this with its custom icon.
	 */
	protected void setHomeAsUpEnabled(boolean homeAsUpEnabled, boolean displayDefaultBackArrow) {
		if (displayDefaultBackArrow) {
			getActionBar().setDisplayHomeAsUpEnabled(homeAsUpEnabled);
		}
		this.homeAsUpEnabled = homeAsUpEnabled;
	}

	protected void setHomeAsUpEnabled(boolean homeAsUpEnabled) {
		setHomeAsUpEnabled(homeAsUpEnabled, false);
	}

	protected boolean isHomeAsUpEnabled() {
		return homeAsUpEnabled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		// The home button is the only item marked handled here. The other ids post bus events and
		// still fall through to super.
		if (item.getItemId() == android.R.id.home) {
			if (!isHomeAsUpEnabled()) {
				toggle();
			} else {
				NavUtils.navigateUpFromSameTask(this);
			}

			handled = true;

		} else if (item.getItemId() == R.id.action_call_waiter) {
			bus.post(new CallWaiterEvent());
		} else if (item.getItemId() == R.id.close_bill) {
			bus.post(new CloseBillEvent());
		} else if (item.getItemId() == R.id.checkout) {
			bus.post(new CheckoutEvent());
		} else if (item.getItemId() == R.id.action_finish_order) {
			bus.post(new FinishOrderEvent());
		} else if (item.getItemId() == R.id.rate) {
			bus.post(new RateEvent());
		}

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	@Subscribe
	public void switchContent(MenuItemSelectedEvent mise) {
		switchContent(mise.getOldPosition(), mise.getPosition());
	}

	/**
	 * Returns false when the back stack is empty. Otherwise it pops, resyncs content, and posts a
	 * title refresh for the revealed fragment.
	 */
	public boolean goBack() {
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			return false;
		}
		getSupportFragmentManager().popBackStack();
		removeCurrentFragment();

		if (getContent() instanceof BaseFragment) {
			bus.post(new RefreshTitleEvent(((BaseFragment) getContent()).getClass()));
		}

		return true;
	}

	/**
	 * Does nothing unless content_frame is in the layout. Position 0 opens MenuFragment while a
	 * visit ID is stored and HomeFragment otherwise. Positions above 4 build no fragment, but
	 * still close the sliding menu.
	 */
	@Override
	public void switchContent(int oldPosition, int position) {
		Timber.d("switchContent");

		if (findViewById(R.id.content_frame) != null) {

			if (position == 0) {
				Fragment newContent;
				if (!"".equals(prefs.getString("menu.mymeo.visitId", ""))) {
					newContent = new MenuFragment();
				} else {
					newContent = new HomeFragment(false);
				}
				switchContent(newContent);
			} else if (position == 1) {
				Timber.d("switching to Bill");
				Fragment newContent = new BillFragment();
				switchContent(newContent);
			} else if (position == 2) {
				Fragment newContent = new ReservationsListFragment();
				switchContent(newContent);
			} else if (position == 3) {
				Fragment newContent = new RestaurantsListFragment();
				switchContent(newContent);
			} else if (position == 4) {
				Fragment newContent = new SettingsFragment();
				switchContent(newContent);
			}
			if (getSlidingMenu() != null) {
				getSlidingMenu().showContent();
				invalidateOptionsMenu();
			}
		}
	}

	@Override
	public void switchContent(Fragment fragment) {
		switchContent(fragment, true);
	}

	/**
	 * Steps run in order: the outgoing fragment gets onSwitch, the tracked fragment is removed,
	 * the new one is added and committed. With addToBackStack true, back restores the previous
	 * fragment. The isFinishing guard keeps transactions off a finishing activity.
	 */
	public void switchContent(Fragment fragment, boolean addToBackStack) {

		if (!this.isFinishing()) {

			if (getContent() != null && getContent() instanceof BaseFragment) {
				((BaseFragment) getContent()).onSwitch();
			}

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

			if (content != null) {
				ft.remove(content);
			}
			if (addToBackStack) {
				ft.addToBackStack(null);
			}

			content = fragment;

			ft.add(R.id.content_frame, fragment).commit();

			if (getSlidingMenu() != null) {
				getSlidingMenu().showContent();
				// Action-bar visibility follows the new fragment only when a sliding menu exists,
				// and actionBar must have been bound.
				if (fragment instanceof BaseFragment) {
					if (((BaseFragment) fragment).isActionBarShown()) {
						actionBar.setVisibility(View.VISIBLE);
					} else {
						actionBar.setVisibility(View.GONE);
					}
				}
				invalidateOptionsMenu();
			}
		}
	}

	public void refreshActionBar() {
		if (getContent() instanceof BaseFragment) {
			if (((BaseFragment) getContent()).isActionBarShown()) {
				actionBar.setVisibility(View.VISIBLE);
			} else {
				actionBar.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// Back finishes the activity when the fragment asks to quit, or when nothing is left to
		// pop and the menu is closed. Otherwise it pops a screen and refreshes the title.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getContent() instanceof BaseFragment
					&& ((BaseFragment) getContent()).quitOnBack()) {
				this.finish();
			} else if (getSupportFragmentManager().getBackStackEntryCount() == 0
					&& !getSlidingMenu().isMenuShowing()) {
				this.finish();
			} else {
				getSupportFragmentManager().popBackStack();
				removeCurrentFragment();

				if (getContent() instanceof BaseFragment) {
					bus.post(new RefreshTitleEvent(((BaseFragment) getContent()).getClass()));
				}
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	/**
	 * Runs the pending pop, then points content back at whatever fragment occupies content_frame.
	 */
	public void removeCurrentFragment() {
		// popBackStack is asynchronous. Without executing pending transactions, findFragmentById
		// would still return the fragment being popped.
		getSupportFragmentManager().executePendingTransactions();
		content = getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Both action-bar views must be bound, or this throws a NullPointerException.
	 */
	public void showTitle(String title) {
		actionBarLogoIV.setVisibility(View.GONE);
		actionBarTitleTV.setVisibility(View.VISIBLE);
		actionBarTitleTV.setText(title);
	}

	public void hideTitle() {
		hideTitle(false);
	}

	/**
	 * The platform title is kept off; the custom TextView is hidden, and the logo is shown unless
	 * hideLogo is true.
	 */
	public void hideTitle(boolean hideLogo) {
		getActionBar().setDisplayShowTitleEnabled(false);
		if (hideLogo) {
			actionBarLogoIV.setVisibility(View.GONE);
		} else {
			actionBarLogoIV.setVisibility(View.VISIBLE);
		}
		actionBarTitleTV.setVisibility(View.GONE);
	}

	public void hideActionBarBackground() {
		actionBar.setVisibility(View.GONE);
	}

	public void showActionBarBackground() {
		actionBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Marks home as up, so later home presses navigate up instead of toggling the menu, and swaps
	 * the home icon for the back drawable.
	 */
	public void showBack() {
		setHomeAsUpEnabled(true);
		((ImageView) findViewById(android.R.id.home)).setImageResource(R.drawable.action_bar_back);
	}

	/**
	 * Queries the fragment manager directly, so it can differ from the content field while a
	 * transaction is still pending.
	 */
	protected Fragment getContent() {
		return getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * A fragment revealed by a back-stack change that has not been resumed by its lifecycle gets
	 * onResume called directly to refresh its state; a resumed one is left alone, since a second
	 * onResume would register it on the bus twice.
	 */
	private FragmentManager.OnBackStackChangedListener getListener() {
		return new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				FragmentManager manager = getSupportFragmentManager();

				if (manager != null) {
					Fragment currFrag = manager.findFragmentById(R.id.content_frame);
					if (currFrag != null && !currFrag.isResumed()) {
						currFrag.onResume();
					}
				}

			}
		};
	}

	/**
	 * Returns null when content_frame holds no BaseFragment.
	 */
	public String askContentForTitle() {

		String title = null;

		if (getContent() != null && getContent() instanceof BaseFragment) {
			BaseFragment bf = (BaseFragment) getContent();
			title = bf.getTitle();
		}

		return title;
	}

	/**
	 * Defaults to true, so the title is ignored unless a BaseFragment says otherwise.
	 */
	public boolean askContentIfIgnore() {

		boolean ignore = true;

		if (getContent() != null && getContent() instanceof BaseFragment) {
			BaseFragment bf = (BaseFragment) getContent();
			ignore = bf.ignoreTitle();
		}

		return ignore;
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		boolean available = false;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Timber.i("This device is not supported.");
				finish();
			}
		} else {
			available = true;
		}
		return available;
	}

	/**
	 * An empty frame or a fragment that is not a BaseFragment shows the bar.
	 */
	protected void showOrHideActionBar() {
		if (getContent() != null && getContent() instanceof BaseFragment) {
			if (((BaseFragment) getContent()).isActionBarShown()) {
				Timber.d("showing action bar");
				actionBar.setVisibility(View.VISIBLE);
			} else {
				Timber.d("hiding action bar");
				actionBar.setVisibility(View.GONE);
			}
		} else {
			Timber.d("showing action bar");
			actionBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * menuRes keeps its previous value unless the current content is a BaseFragment.
	 */
	protected void setupMenu() {
		if (getContent() != null && getContent() instanceof BaseFragment) {
			menuRes = ((BaseFragment) getContent()).getMenuRes();
			invalidateOptionsMenu();
		}
	}
}
