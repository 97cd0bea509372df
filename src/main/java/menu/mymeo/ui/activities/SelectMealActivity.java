/*
 * Lets the user tick meals from the menu and returns the ticked meal ids to the caller, along with
 * the meal, order item and order ids it was started with. onCreate fills the fields from the
 * intent extras and then from saved state, shows a selectable MenuFragment and opens an action
 * mode. Bus events either push a category fragment or toggle an id in the shared selectedMeals
 * list. Closing the action mode returns RESULT_OK with the extras. A back press with nothing left
 * to go back to returns RESULT_CANCELED.
 */
package menu.mymeo.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import menu.mymeo.R;
import menu.mymeo.core.model.Meal;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.events.CategorySelectedEvent;
import menu.mymeo.ui.events.MealSelectedEvent;
import menu.mymeo.ui.events.RefreshSelectedMeals;
import menu.mymeo.ui.fragments.MenuFragment;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

public class SelectMealActivity extends BaseActivity {

	@InjectBundle private ArrayList<Integer> selectedMeals;
	@InjectBundle private long mealId;
	@InjectBundle private long orderItemId;
	@InjectBundle private String orderId;

	private ActionMode mActionMode;

	public SelectMealActivity() {
		super(R.string.app_name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_menu);

		ButterKnife.inject(this);
		BundleInjector.inject(this, getIntent().getExtras());
		// Saved state is injected after the extras, so on recreation the restored selection
		// replaces the one passed in.
		BundleInjector.inject(this, savedInstanceState);

		// Neither bundle carried a list, so selection starts empty.
		if (this.selectedMeals == null) {
			this.selectedMeals = new ArrayList<>();
		}

		showBack();

		MenuFragment mf = new MenuFragment();

		Bundle bundle = new Bundle();
		bundle.putIntegerArrayList("selectedMeals", selectedMeals);
		bundle.putBoolean("selectable", true);
		mf.setArguments(bundle);

		switchContent(mf, false);
		showTitle(getResources().getString(R.string.menu));

		// The action mode opens at once and the sliding menu is locked. Both are undone in
		// onDestroyActionMode.
		mActionMode = startActionMode(mActionModeCallback);
		mActionMode.setTitle(R.string.select_meal_title);
		getSlidingMenu().setSlidingEnabled(false);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Only the selection is saved; the three ids are read again from the intent extras on
		// recreation.
		savedInstanceState.putIntegerArrayList("selectedMeals", selectedMeals);
	}

	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.contextual_side_dish, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// This is the only path that returns RESULT_OK; it ends the activity with the current
			// selection and the ids it received.
			mActionMode = null;
			getSlidingMenu().setSlidingEnabled(true);

			Intent data = new Intent();
			Bundle b = new Bundle();
			b.putIntegerArrayList("selectedMeals", selectedMeals);
			b.putLong("mealId", mealId);
			b.putLong("orderItemId", orderItemId);
			b.putString("orderId", orderId);

			data.putExtras(b);
			setResult(RESULT_OK, data);
			finish();
		}
	};

	/**
	 * While the action mode is open, a back key release first tries goBack, which can pop a
	 * category fragment. Only when nothing is popped does it cancel and finish. Other keys, and
	 * the back key press itself, go to the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		if (mActionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			Timber.d("going back");
			if (!goBack()) {
				setResult(RESULT_CANCELED);
				finish();
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	@Subscribe
	public void onCategorySelected(CategorySelectedEvent c) {
		MenuFragment mf = new MenuFragment(c.category);
		Bundle b = new Bundle();
		b.putLong("categoryId", c.category.id);
		b.putIntegerArrayList("selectedMeals", selectedMeals);
		b.putBoolean("selectable", true);
		mf.setArguments(b);

		// Added to the back stack, so a back press returns to the previous list.
		switchContent(mf, true);
	}

	@Subscribe
	public void onMealSelected(MealSelectedEvent e) {
		Timber.d("adding meal %s", e.meal);

		// Toggles the id: with [3, 7], selecting 7 leaves [3], and selecting 5 gives [3, 7, 5].
		if (selectedMeals.contains(e.meal.getId())) {
			// remove by value, not by index
			selectedMeals.remove(Integer.valueOf(e.meal.getId()));
		} else {
			selectedMeals.add(e.meal.getId());
		}

		e.meal.normalizeLocalization();
		Timber.d("meal: %s", e.meal);
		e.meal.saveAsync(new Model.OnSavedCallback() {
			@Override
			public void onSaved() {
				Timber.d("MEALSSSSSSSSSSSSSSSSSSSSS: %s", Query.many(Meal.class, "select * from Meals").get().asList());
				// Posted only from the save callback, so the refresh follows the finished save.
				bus.post(new RefreshSelectedMeals(selectedMeals));
			}
		});
	}
}
