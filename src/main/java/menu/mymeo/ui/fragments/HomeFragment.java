/*
 * A home screen where the user joins a table, either by typing a table code or by tapping the
 * welcome button to start a scan through ZXScanHelper. Both paths first store this fragment's
 * finishAfter flag in preferences under "finishAfter". The typed code is then posted as
 * TableCodeEnteredEvent. When the fragment is built with showAnimation true, the code field slides
 * up into place and the welcome button animates in as the view is created. The text field is
 * cleared on every resume, and the host's title is hidden when it is a MainActivity.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.branebex.zxscan.ZXScanHelper;

import menu.mymeo.R;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.android.animations.TranslateAndFadeAnimation;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.TableCodeEnteredEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

public class HomeFragment extends BaseFragment {

	@InjectView(R.id.welcome_button)
	ImageView welcomeButton;

	@InjectView(R.id.table_code)
	EditText tableCodeET;

	@InjectBundle
	boolean finishAfter = false;

	/**
	 * Set only through the constructor and never stored in the arguments, so a fragment rebuilt
	 * through the no-arg constructor does not animate.
	 */
	private boolean showAnimation = false;

	public HomeFragment(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}

	public HomeFragment() {
		this(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_home, container, false);
		ButterKnife.inject(this, v);
		BundleInjector.inject(this, getArguments());

		if(showAnimation) {
			showAnimation();
		}

		tableCodeET.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// submits the table code on "done" or on the G key
		tableCodeET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The Done action matches without a key event, while the G key matches only on its
				// down action.
				if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_G))) {
					// The flag is saved before the event is posted, so whoever handles the code
					// can read it.
					prefs.edit().putBoolean("finishAfter", finishAfter).commit();
					bus.post(new TableCodeEnteredEvent(tableCodeET.getText().toString()));
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});
		return v;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@OnClick(R.id.welcome_button)
	void onScanClick() {
		// Outside a BaseActivity, the click does nothing at all.
		if(getActivity() instanceof BaseActivity) {
			prefs.edit().putBoolean("finishAfter", finishAfter).commit();
			ZXScanHelper.setPlaySoundOnRead(false);
			ZXScanHelper.scan(getActivity(), 12345);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a MainActivity host has its title hidden; other hosts are left as they are.
		if(getActivity() instanceof MainActivity) {
			MainActivity ma = (MainActivity)getActivity();
			ma.hideTitle();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears any code left over from an earlier visit to the screen.
		tableCodeET.setText("");
	}

	private void showAnimation() {
		// The field stays hidden until its animation starts, so it never shows in its final place
		// before sliding in.
		tableCodeET.setVisibility(View.GONE);
		// The start offset is the bottom-margin dimension plus the field's text size. For example,
		// a 24px margin and 16px text start the field 40px below its resting place.
		float restaurantListOffset = getResources().getDimension(R.dimen.home_list_of_restaurants_margin_bottom) + tableCodeET.getTextSize();
		long restaurantListDuration = getResources().getInteger(R.integer.list_of_restaurants_animation_duration);
		TranslateAnimation t = new TranslateAnimation(0, 0, restaurantListOffset, 0);
		// Fill before and fill after hold the field at its start offset before the animation runs
		// and at its final position afterwards.
		t.setFillEnabled(true);
		t.setFillBefore(true);
		t.setFillAfter(true);
		t.setDuration(restaurantListDuration);
		t.setInterpolator(new AccelerateDecelerateInterpolator());
		t.setAnimationListener(new TranslateAnimation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				tableCodeET.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		tableCodeET.startAnimation(t);

		int welcomeButtonOffset   = getResources().getInteger(R.integer.welcome_button_offset);
		int welcomeButtonDuration = getResources().getInteger(R.integer.welcome_button_animation_duration);
		// The button is made visible when this combined translate-and-fade animation starts.
		TranslateAndFadeAnimation tafa = new TranslateAndFadeAnimation(
				0, 0, welcomeButtonOffset, 0, welcomeButtonDuration, new OvershootInterpolator(),
				0, 1f, welcomeButtonDuration, new AccelerateInterpolator(),
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						welcomeButton.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
		welcomeButton.startAnimation(tafa);
	}

	@Override
	public int getMenuRes() {
		return R.menu.menu_home;
	}

	@Override
	public boolean quitOnBack() {
		return true;
	}
}
