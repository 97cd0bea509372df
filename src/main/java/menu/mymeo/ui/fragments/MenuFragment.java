/*
 * Shows one level of a restaurant's menu as a list of categories and meals, and turns taps and bus
 * events into further events and order animations. onCreateView wires up views, Dagger fields and
 * bundle arguments, then refresh fills the adapter. At the top level, refresh loads the restaurant
 * detail and then the menu from the databases; inside a category, it reads the category's children
 * directly. Both paths decide whether meals may be added from the online and readonly flags and
 * from the restaurant id saved in preferences. The title field is shared with getTitle, and the
 * two load subscriptions are cancelled in onDestroyView.
 */
package menu.mymeo.ui.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.MenuDatabase;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.MenuService;
import menu.mymeo.core.model.Category;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.MenuItem;
import menu.mymeo.core.model.RestaurantDetail;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.adapters.CategoryListAdapter;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.CategorySelectedEvent;
import menu.mymeo.ui.events.ChooseSideDishEvent;
import menu.mymeo.ui.events.MealOrderedEvent;
import menu.mymeo.ui.events.MealSelectedEvent;
import menu.mymeo.ui.events.MealSelectedToOrderEvent;
import menu.mymeo.ui.events.RefreshSelectedMeals;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;
import menu.mymeo.ui.views.BounceZoomAnimation;

import rx.Subscription;

import timber.log.Timber;

/**
 * fragment displaying menu items
 */
public class MenuFragment extends BaseFragment {

    /**
     * callback for category selection
     */
    public interface CategorySelectCallback {
        void onCategorySelected(Category c);
    }

    /**
     * Bound in onCreateView; item clicks on it reach onMenuItemClick.
     */
    @InjectView(R.id.menu_list)
    ListView list;

    /**
     * Set from the fragment arguments in onCreateView. If it is still empty after that, the
     * restaurant id saved in preferences is used.
     */
    @InjectBundle
    String restaurantId;
    @InjectBundle
    String restaurantName;
    /**
     * Handed to the adapter as the selected meals, but only when selectable is also true.
     */
    @InjectBundle
    ArrayList<Integer> selectedMeals;
    @InjectBundle
    boolean selectable;

    /**
     * Null until a restaurant name argument or a loaded category sets it. While it is empty,
     * getTitle falls back to preferences.
     */
    private String title = null;
    @Inject
    MenuService service;
    @Inject
    MenuDatabase menuDatabase;
    @Inject
    RestaurantsDatabase restaurantsDatabase;
    @Inject
    SharedPreferences prefs;
    /**
     * When set, refresh shows this category's children instead of loading the whole menu.
     */
    private Category currentCategory = null;

    public MenuFragment() {
    }

    /**
     * Opens the fragment inside category c. The category's restaurant id is copied only when it is
     * non-empty.
     */
    public MenuFragment(Category c) {
        this.currentCategory = c;
        if (!JavaUtils.empty(c.getRestaurantId())) {
            this.restaurantId = c.getRestaurantId();
        }
    }

    @OnItemClick(R.id.menu_list)
    void onMenuItemClick(int position) {
        // The adapter holds both categories and meals as MenuItem, so the item is branched on its
        // type. Items of any other type post nothing.
        MenuItem o = (MenuItem) adapter.getItem(position);
        Timber.d(o.toString());
        if (o instanceof Category) {
            ((Category) o).setRestaurantId(restaurantId);
            bus.post(new CategorySelectedEvent((Category) o));
        } else if (o instanceof Meal) {
            bus.post(new MealSelectedEvent((Meal) o));
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu, container, false);
        // The order matters: views are bound first, then Dagger fields, then arguments, because
        // the lines below use list, prefs and restaurantId.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());
        if (JavaUtils.empty(restaurantId)) {
            // An empty argument falls back to the saved restaurant id, and to an empty string when
            // none is saved.
            restaurantId = prefs.getString("menu.mymeo.restaurantId", "");
        }
        if (!JavaUtils.empty(restaurantName)) {
            title = restaurantName;
        }
        Timber.d("selectedMeals: %s", selectedMeals);
        Timber.d("selectable: %s", selectable);
        // Clears the justScanned flag every time the view is created; commit writes it
        // synchronously.
        prefs.edit().putBoolean("menu.mymeo.justScanned", false).commit();
        adapter = new CategoryListAdapter(getActivity());
        list.setAdapter(adapter);
        // Preselection is skipped unless the list was passed and selectable is true.
        if (selectedMeals != null && selectable) {
            adapter.setSelectedMeals(selectedMeals);
        }
        // refresh also runs from onResume. On the top-level path, each call cancels the previous
        // call's loads before starting new ones.
        refresh();
        return v;
    }

    CategoryListAdapter adapter;

    Subscription obs;

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");

    }


    private Subscription request;

    /**
     * Without a current category, refresh loads data asynchronously and updates the list inside
     * callbacks. With one, it updates the adapter synchronously from the category's own children.
     */
    private void refresh() {
        Timber.d("loading menu for restaurant %s", restaurantId);
        if (currentCategory == null) {
            // restaurantId must hold a decimal integer on this path, since parseInt throws
            // otherwise. The menu is loaded only after the restaurant detail arrives, because its
            // online and readonly flags are applied to the loaded categories.
            // Loads still running from an earlier refresh are replaced by these.
            if (resRequest != null) resRequest.unsubscribe();
            resRequest = restaurantsDatabase.loadRestaurant(Integer.parseInt(restaurantId), new EndlessObserver<RestaurantDetail>() {
                @Override
                public void onNext(final RestaurantDetail rd) {

                    if (request != null) request.unsubscribe();
                    request = menuDatabase.loadMenu(restaurantId, new EndlessObserver<List<Category>>() {
                        @Override
                        public void onNext(List<Category> categories) {
                            // A categoryId argument, with -1 meaning absent, narrows the view to
                            // that category, found in the loaded tree. Once currentCategory is set
                            // it stays non-null, so later refresh calls skip both loads and take
                            // the synchronous path.
                            if (getArguments() != null && getArguments().getLong("categoryId", -1) != -1) {
                                long id = getArguments().getLong("categoryId");
                                currentCategory = Category.findInList(categories, id);
                                title = currentCategory.getLocalization("name", Locale.getDefault().toString());
                                adapter.clear();
                                // Subcategories are listed before meals.
                                adapter.addAll(currentCategory.categories);
                                adapter.addAll(currentCategory.meals);
                            } else {
                                adapter.clear();
                                adapter.addAll(categories);
                            }

                            Category.setRestaurantIdRecursively(currentCategory, restaurantId);
                            if (currentCategory != null) {
                                // Both flags arrive as strings; only "1" counts as true, and any
                                // other value, including null, counts as false.
                                currentCategory.setOnlineStatus("1".equals(rd.getIsOnline()));
                                currentCategory.setReadonlyStatus("1".equals(rd.getIsReadonly()));
                            }
                            // Top-level categories get the same flags whichever branch above
                            // filled the adapter.
                            for (Category category : categories) {
                                category.setOnlineStatus("1".equals(rd.getIsOnline()));
                                category.setReadonlyStatus("1".equals(rd.getIsReadonly()));
                            }
                            // top-level menu has no current category, so the restaurant's status applies
                            boolean addingBlocked = currentCategory == null
                                    ? "1".equals(rd.getIsReadonly()) || !"1".equals(rd.getIsOnline())
                                    : currentCategory.isReadonly() || !currentCategory.isOnline();
                            // Example: isOnline "1" and isReadonly "0" leave adding open. A saved
                            // restaurant id of "12" while restaurantId is "7" still disables
                            // adding, whereas an empty saved id enables it.
                            if (addingBlocked) {
                                adapter.disableAdding();
                            } else {
                                // A null default here means no restaurant has been saved;
                                // JavaUtils.empty then treats that as no restriction.
                                String resId = prefs.getString("menu.mymeo.restaurantId", null);
                                Timber.d("loading menu for restaurant %s, checked in restaurant %s", restaurantId, resId);
                                if (!JavaUtils.empty(resId) && !resId.equals(restaurantId)) {
                                    adapter.disableAdding();
                                } else {
                                    adapter.enableAdding();
                                }
                            }

                            refreshTitle();


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, so the adapter keeps whatever it showed
                            // before.
                            e.printStackTrace();
                            Timber.e(e.getMessage());
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Timber.e(e.getMessage());
                }
            });

        } else {
            // On this path the category's name, localized for the default locale, becomes the
            // title, and the list is rebuilt from the category's subcategories and then its meals.
            title = currentCategory.getLocalization("name", Locale.getDefault().toString());
            adapter.clear();
            adapter.addAll(currentCategory.categories);
            adapter.addAll(currentCategory.meals);
            refreshTitle();
            // Same adding rule as on the asynchronous path, but taken from the category's own
            // stored flags.
            if (currentCategory.isReadonly() || !currentCategory.isOnline()) {
                adapter.disableAdding();
            } else {
                String resId = prefs.getString("menu.mymeo.restaurantId", null);
                Timber.d("loading menu for restaurant %s, checked in restaurant %s", restaurantId, resId);
                if (!JavaUtils.empty(resId) && !resId.equals(restaurantId)) {
                    adapter.disableAdding();
                } else {
                    adapter.enableAdding();
                }
            }
        }
        setHasOptionsMenu(true);
    }


    private Subscription resRequest;

    @Override
    public void onDestroyView() {
        // Both loads are cancelled so that their callbacks stop updating the adapter once the view
        // is gone. The adapter is released before the superclass tears down.
        if (request != null) request.unsubscribe();
        if (resRequest != null) resRequest.unsubscribe();
        adapter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public String getTitle() {
        Timber.d("getting title");
        // An empty title is rebuilt from the restaurant localization JSON in preferences, parsed
        // as a nested string map and resolved for the default locale. On success the result is
        // cached in title. An empty stored string parses to null, and unparsable JSON lands in the
        // catch block; both cases return the menu string resource.
        if (JavaUtils.empty(title)) {  //try to obtain title from prefs
            try {
                Gson gson = new Gson();
                String json = prefs.getString("menu.mymeo.restaurantLocalization", "");
                Map<String, Map<String, String>> loc = gson.fromJson(json, Map.class);
                if (loc != null) {
                    RestaurantDetail rd = new RestaurantDetail();
                    rd.setLocalizations(loc);
                    title = rd.getLocalization("name", Locale.getDefault().toString());
                    return title;
                }
            } catch (Exception e) {
                Timber.e("cannot read restaurant name");
            }
            return getString(R.string.menu);
        }
        Timber.d("returning %s", title);
        return title;
    }

    @Subscribe
    public void onRefreshMeals(RefreshSelectedMeals e) {
        // Replaces the adapter's selected meals with the posted list.
        adapter.setSelectedMeals(e.selectedMeals);
    }

    @Subscribe
    public void onMealSelectedToOrderEvent(MealSelectedToOrderEvent moe) {
        // Only a resumed and visible fragment reacts. Any other registered MenuFragment ignores
        // the event, so a single instance turns the selection into an order or a side-dish choice.
        if (isResumed() && isVisible()) {
            // When the current category names a side-dish category, the user is asked for a side
            // dish before anything is ordered.
            if (!JavaUtils.empty(currentCategory.getSideDishCategory())) {       // check for side dishes
                bus.post(new ChooseSideDishEvent(moe.meal, currentCategory.getSideDishCategory()));
            } else {
                bus.post(new MealOrderedEvent(moe.meal, moe.view, moe.parent, moe.countIndicator));
            }
        }
    }


    @Subscribe
    public void onMealOrdered(MealOrderedEvent moe) {
        // Only the fragment whose adapter holds the meal handles the order, and only while it is
        // resumed.
        if (adapter.contains(moe.meal) && isResumed()) {
            Timber.d("meal ordered %s %s", this, moe);
            // The count rises by one and is capped at 99, so 98 becomes 99 and 99 stays 99.
            moe.meal.setCount(Math.min(moe.meal.getCount() + 1, 99));

            if (moe.view != null) {

                // Moving by minus the view's own x and y carries it to its parent's top-left
                // corner over 500 ms.
                TranslateAnimation translate = new TranslateAnimation(0f, moe.view.getX() * -1f, 0f, moe.view.getY() * -1f);
                translate.setInterpolator(new DecelerateInterpolator());
                translate.setDuration(500);

                AlphaAnimation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(150);
                // The fade runs from 250 ms to 400 ms, so the item disappears before the move
                // finishes.
                fade.setStartOffset(250);
                fade.setInterpolator(new AccelerateInterpolator());

                // The absolute pivot at minus x and minus y is the same parent corner, so the item
                // shrinks toward the point it travels to.
                ScaleAnimation scale = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.ABSOLUTE, moe.view.getX() * -1f, Animation.ABSOLUTE, moe.view.getY() * -1f);
                scale.setDuration(500);
                scale.setInterpolator(new AccelerateInterpolator());

                // false lets each child animation keep its own interpolator.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translate);
                animationSet.addAnimation(fade);
                animationSet.addAnimation(scale);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The list redraws with the new count as the flight starts.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The count badge bounces around its centre while the item flies off.
                moe.countIndicator.startAnimation(new BounceZoomAnimation(200, moe.countIndicator.getWidth() / 2, moe.countIndicator.getHeight() / 2));
                moe.view.startAnimation(animationSet);
                // Clearing these references on the shared event means any subscriber that receives
                // it later finds view null and skips the animation.
                moe.view = null;
                moe.parent = null;
            }
        }
    }

}
