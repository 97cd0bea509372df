package menu.mymeo.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.MenuDatabase;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.adapters.SideDishesAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.GoBackEvent;
import menu.mymeo.ui.events.RefreshTitleEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import rx.Subscription;

import timber.log.Timber;

/**
 * Lets the user add side dishes to a main dish they have already chosen. On Done, the main dish
 * and each selected side dish are saved as order items of the open order.
 */
public class ChooseSideDishFragment extends BaseFragment {

	/** the side dishes will be taken from this category */
	@InjectBundle
	long							sideDishCategoryId;

	@InjectBundle
	String							restaurantId;

	@InjectView(R.id.list)
	ListView						list;

	@InjectView(R.id.done)
	Button							doneBT;

	String							name;

	private Subscription			request;

	/** displays the side dishes to choose from */
	SideDishesAdapter				adapter;

	@Inject
	MenuService						service;

	@Inject
	MenuDatabase					menuDatabase;

	@Inject
	SharedPreferences				prefs;

	/**
	 * the main dish the user has chosen and which we'll add after we're done choosing side dishes
	 */
	Meal							meal;

	TextView						mealNameTV;
	TextView						mealWeightTV;
	TextView						mealPriceTV;

	public ChooseSideDishFragment() {
	}

	public ChooseSideDishFragment(Meal meal) {
		super();
		this.meal = meal;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_choose_side_dish, container, false);
		ButterKnife.inject(this, v);
		BundleInjector.inject(this, getArguments());
		// A fragment the system re-created has its main dish only in the arguments.
		if (meal == null) meal = new Gson().fromJson(getArguments().getString("meal"), Meal.class);

		// add header
		LayoutInflater activityInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View header = activityInflater.inflate(R.layout.header_view_choose_side_dish, null, false);
		list.addHeaderView(header);
		list.setAdapter(adapter);
		mealNameTV = ButterKnife.findById(header, R.id.meal_name);
		mealWeightTV = ButterKnife.findById(header, R.id.meal_weight);
		mealPriceTV = ButterKnife.findById(header, R.id.meal_price);
		// Localized fields are looked up by the default locale string, such as "en_US".
		mealNameTV.setText(meal.getLocalization("name", Locale.getDefault().toString()));
		mealWeightTV.setText(meal.getLocalization("amount", Locale.getDefault().toString()));
		// Price and symbol are joined with no separator, so "4.50" and "$" give "4.50$".
		mealPriceTV.setText(String.format("%s%s", meal.getPrice(), meal.getSymbol()));

		adapter = new SideDishesAdapter(getActivity());
		list.setAdapter(adapter);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops onNext from filling the adapter while paused. onResume subscribes again through
		// refresh.
		if (request != null)
			request.unsubscribe();
	}

	@Override
	public void onDestroyView() {
		adapter.onDestroy();
		super.onDestroyView();
	}

	@OnItemClick(R.id.list)
	void onMenuItemClick(int position) {
		// keep in mind that this list has a header
		if (position > 0) {
			adapter.toggleSelection(adapter.getMeal(position).getId());
		}
	}

	private void refresh() {
		if (isResumed()) {
			request = menuDatabase.loadMenu(restaurantId, true, new EndlessObserver<List<Category>>() {
				@Override
				public void onNext(List<Category> categories) {
					Category c = Category.findInList(categories, sideDishCategoryId);
					// A missing category, or one without meals, leaves both the list and the title
					// unchanged.
					if (c != null && c.meals != null) {
						name = c.getLocalization("name", Locale.getDefault().toString());
						// From here on, getTitle returns this name instead of the default string.
						bus.post(new RefreshTitleEvent(ChooseSideDishFragment.class, name));

						adapter.clear();
						adapter.addAll(c.meals);
					}
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					Timber.e(e.getMessage());
				}
			});
		}
	}

	@OnClick(R.id.done)
	public void onDone() {
		if (isResumed()) {
			String restaurantId = prefs.getString("menu.mymeo.restaurantId", null);
			// Saves only if no restaurant is stored yet or the stored one matches the meal's
			// restaurant. Otherwise nothing is saved and the screen stays open. This local
			// restaurantId hides the injected field.
			if (JavaUtils.empty(restaurantId) || restaurantId.equals(meal.getRestaurantId())) {
				// TODO warn user about trying to order AND at another restaurant
				meal.normalizeLocalization();
				meal.save();

				// create an order if there is none yet
				String orderId = prefs.getString("menu.mymeo.orderId", "");
				if (JavaUtils.empty(orderId)) {
					String visitId = prefs.getString("menu.mymeo.visitId", null);
					Order o = new Order();
					o.setCreated(new Date());
					// The stored restaurant is empty or the meal's, so the meal's is the order's.
					o.setRestaurantId(meal.getRestaurantId());
					o.setVisitId(visitId);
					o.setState("opened");
					o.save();
					prefs.edit().putString("menu.mymeo.orderId", "" + o.getId()).commit();
					Timber.d("created order %s", o);
				}
				// Read again so an existing order and one just created both pass through the same
				// check.
				orderId = prefs.getString("menu.mymeo.orderId", "");

				if (!JavaUtils.empty(orderId)) {
					OrderItem oi = new OrderItem();

					// The count is capped at 99. At 99 no item is saved, nor its side dishes, and
					// the clamp keeps the increment from ever going past 99.
					if (meal.getCount() < 99) {
						oi.setMealId(meal.getId());
						oi.setPrice(meal.getPrice());
						oi.setQuantity(1);
						oi.setOrderId(orderId);
						oi.setRestaurantId(meal.getRestaurantId());
						Gson gson = new Gson();
						oi.setLocalizations(gson.toJson(meal.getLocalizationsMap()));
						// TODO move to other thread?
						oi.save();
						meal.setCount(Math.min(meal.getCount() + 1, 99));
						Timber.d("created OrderItem %s", oi);
					}
					else {
						Timber.d("meal is above 99, not adding");
					}

					// save related meals
					if (oi.getId() != 0) {
						for (Meal m : adapter.getSelectedMeals()) {
							// Each side dish points back to the main dish's order item through its id.
							saveRelatedMeal(orderId, m, oi.getId());
						}
					}
				}

				bus.post(new GoBackEvent());
			}
		}
	}

	/**
	 * Saves one side dish's meal, and the dish as a quantity-1 order item with relatedId as a
	 * string. Its count is checked against 99 but never changed.
	 */
	private void saveRelatedMeal(String orderId, Meal meal, long relatedId) {
		meal.normalizeLocalization();
		meal.save();
		if (meal.getCount() < 99) {
			OrderItem oi = new OrderItem();
			oi.setMealId(meal.getId());
			oi.setPrice(meal.getPrice());
			oi.setQuantity(1);
			oi.setOrderId(orderId);
			oi.setRestaurantId(meal.getRestaurantId());
			oi.setRelatedId("" + relatedId);
			Gson gson = new Gson();
			oi.setLocalizations(gson.toJson(meal.getLocalizationsMap()));
			// TODO move to other thread?
			oi.save();
			Timber.d("created OrderItem %s", oi);
		}
		else {
			Timber.d("meal is above 99, not adding");
		}

	}

	@Override
	public String getTitle() {
		// Shows the generic title until a category name has loaded.
		return JavaUtils.empty(name) ? getResources().getString(R.string.choose_side_dish) : name;
	}
}
