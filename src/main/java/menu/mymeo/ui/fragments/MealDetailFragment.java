/*
 * Shows one meal in detail and lets the user add it to an order, remove it from an order or start
 * a side-dish choice, by posting events on the Otto bus rather than changing orders itself.
 * onCreateView binds views, injects the database and reads the arguments. onResume then loads the
 * meal from the Meals table by id when none was passed in, and calls showMeal. showMeal picks the
 * visible action panel from the order, readonly, online, disabled and checked-in restaurant state,
 * and fills the texts, image and count badge. An OrderUpdatedEvent, or the start of the add
 * animation, redraws it.
 */
package menu.mymeo.ui.fragments;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.android.views.HeaderableScrollView;
import menu.mymeo.ui.events.ChooseSideDishEvent;
import menu.mymeo.ui.events.MealOrderedEvent;
import menu.mymeo.ui.events.OrderItemCombineEvent;
import menu.mymeo.ui.events.OrderItemDeletedEvent;
import menu.mymeo.ui.events.OrderUpdatedEvent;
import menu.mymeo.ui.events.RefreshActionBarEvent;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;
import menu.mymeo.ui.views.BounceZoomAnimation;

import rx.Subscription;

import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

public class MealDetailFragment extends BaseFragment {

    @InjectView(R.id.img_header)
    View imgHeaderV;
    @InjectView(R.id.img)
    ImageView imgIV;
    @InjectView(R.id.price)
    TextView priceTV;
    @InjectView(R.id.description)
    TextView descTV;
    @InjectView(R.id.name)
    TextView nameTV;
    @InjectView(R.id.weight)
    TextView weightTV;
    @InjectView(R.id.add)
    View addBT;
    @InjectView(R.id.animated_add)
    View animatedAddBT;
    @InjectView(R.id.combine)
    View combineBT;
    @InjectView(R.id.count_corner)
    public View countCornerV;
    @InjectView(R.id.count)
    public TextView countTV;
    @InjectView(R.id.action)
    View actionV;
    @InjectView(R.id.action_delete)
    View actionDeleteV;
    @InjectView(R.id.unavailable)
    View unavailableV;
    @InjectView(R.id.readonly)
    View readonlyV;
    @InjectView(R.id.root)
    HeaderableScrollView scrollView;

    @Inject
    RestaurantsDatabase restaurantsDatabase;

    /**
     * Filled from the fragment arguments by BundleInjector in onCreateView, so these keep their
     * defaults, false or null, until then.
     */
    @InjectBundle
    boolean isReadonly;

    @InjectBundle
    boolean isOnline;

    @InjectBundle
    String orderId;

    @InjectBundle
    String orderItemId;

    @InjectBundle
    String mealId;

    @InjectBundle
    String relatedId;
    /**
     * Set only in onResume; -1 marks a mealId that could not be parsed.
     */
    int parsedMealId;

    private Subscription request;

    /**
     * Null until it is passed to the constructor or fetched in onResume, and stays null when no
     * stored meal has the id. onAdd, onCombine, showMeal and isActionBarShown check for null.
     */
    Meal meal = null;
    private int headerHeight = 0;

    /**
     * Android recreates fragments through this constructor; such an instance starts with meal null
     * and loads it from the mealId argument.
     */
    public MealDetailFragment() {
    }

    /**
     * A meal passed here lives only in this instance; after recreation onResume reloads it from
     * mealId.
     */
    public MealDetailFragment(Meal meal) {
        this.meal = meal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meal_detail, container, false);
        // Views must be bound before setImageViewToParallax below, and the arguments must be read
        // before onResume calls showMeal, which depends on the readonly, online and order flags.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);
        BundleInjector.inject(this, getArguments());
        scrollView.setImageViewToParallax(imgIV);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted here and again at the end of showMeal, so the action bar refreshes even when no
        // meal can be loaded.
        bus.post(new RefreshActionBarEvent());

        Timber.d("onResume");
        if (meal != null) {
            Timber.d("meal is not null, showing");
            showMeal();
        } else {
            Timber.d("meal is null, mealId: %s", mealId);
            if (JavaUtils.empty(mealId)) {
                Timber.e("empty meal id");
            } else {
                // Reset to -1 so a parse failure falls into the rejection below. "abc" throws,
                // stays -1 and is logged. "-3" parses but is rejected too. "12" goes on to the
                // query.
                parsedMealId = -1;
                try {
                    parsedMealId = Integer.parseInt(mealId);
                } catch (Exception e) {
                    Timber.e("error while parsing meal id");
                }
                if (parsedMealId < 0) {
                    Timber.e("incorrect meal id %s", parsedMealId);
                } else {
                    Timber.d("fetching meal");
                    // showMeal returns at once if no row matched.
                    meal = Query.one(Meal.class, "select * from Meals where id=?", parsedMealId).get();
                    Timber.d("meal fetched %s", meal);
                    showMeal();
                }
            }
        }
    }


    private void showMeal() {
        if (meal == null) return;
        combineBT.setVisibility(View.GONE);
        // With both orderId and orderItemId the meal is shown as part of an existing order, so
        // only the delete action is offered. The readonly and online flags are not consulted in
        // this branch.
        if (!JavaUtils.empty(orderId) && !JavaUtils.empty(orderItemId)) {
            Timber.d("Hiding action, unavailable, readonly, delete");
            actionV.setVisibility(View.GONE);
            unavailableV.setVisibility(View.GONE);
            readonlyV.setVisibility(View.GONE);
            actionDeleteV.setVisibility(View.VISIBLE);
        } else {
            actionDeleteV.setVisibility(View.GONE);
            // A disabled meal hides the add action and the count badge; the badge is shown again
            // further down if the count is positive.
            if (meal.isDisabled()) {
                unavailableV.setVisibility(View.VISIBLE);
                actionV.setVisibility(View.GONE);
                countCornerV.setVisibility(View.GONE);
            } else {
                unavailableV.setVisibility(View.GONE);
                actionV.setVisibility(View.VISIBLE);
            }
            readonlyV.setVisibility(View.GONE);
            // Readonly or offline overrides the availability choice above and leaves only the
            // readonly notice.
            if (isReadonly || !isOnline) {
                readonlyV.setVisibility(View.VISIBLE);
                actionV.setVisibility(View.GONE);
                unavailableV.setVisibility(View.GONE);
                actionDeleteV.setVisibility(View.GONE);
            }
        }

        priceTV.setText(JavaUtils.toString(meal.getPrice()) + JavaUtils.toString(meal.getSymbol()));
        nameTV.setText(meal.getLocalization("name", Locale.getDefault().toString()));
        descTV.setText(meal.getLocalization("description", Locale.getDefault().toString()));
        weightTV.setText(meal.getLocalization("amount", Locale.getDefault().toString()));
        String url = null;
        // The image falls back from the meal's own path to its category's path, then to the
        // bundled default drawable. When Picasso loads a URL, the same drawable serves as the
        // placeholder.
        if (!JavaUtils.empty(meal.getImagePath())) {
            url = meal.getImagePath();
        } else if (!JavaUtils.empty(meal.getCategoryImagePath())) {
            url = meal.getCategoryImagePath();
        }
        if (JavaUtils.empty(url)) {
            imgHeaderV.setVisibility(View.VISIBLE);
            imgIV.setImageResource(R.drawable.default_meal_detail);
        } else {
            imgHeaderV.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(url).placeholder(R.drawable.default_meal_detail).into(imgIV);
        }

        // A count of 3 shows "3"; a count of 0 or less hides both the corner and the text.
        if (meal.getCount() > 0) {
            countCornerV.setVisibility(View.VISIBLE);
            countTV.setVisibility(View.VISIBLE);
            countTV.setText(String.format("%s", meal.getCount()));
        } else {
            countCornerV.setVisibility(View.GONE);
            countTV.setVisibility(View.GONE);
        }
        // Runs after all earlier choices. When a restaurant is checked in and differs from the
        // meal's restaurant, the actions are hidden; with no checked-in id nothing changes.
        final String resId = prefs.getString("menu.mymeo.restaurantId", null);

        Timber.d("loading menu for restaurant %s, checked in restaurant %s", meal.getRestaurantId(), resId);
        if (!JavaUtils.empty(resId)) {
            if (!resId.equals(meal.getRestaurantId())) {
                actionV.setVisibility(View.GONE);
                unavailableV.setVisibility(View.GONE);
                actionDeleteV.setVisibility(View.GONE);
            }
        }
        bus.post(new RefreshActionBarEvent());
    }

    private void animate() {
        Timber.d("animate from %s", animatedAddBT.getX());
        // The deltas move the button by minus its own x and y, so a button at (300, 500) in its
        // parent travels to the parent's top-left corner.
        TranslateAnimation translate = new TranslateAnimation(0, -1 * animatedAddBT.getX(), 0, -1 * animatedAddBT.getY());
        translate.setInterpolator(new DecelerateInterpolator());
        translate.setDuration(500);
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        // The fade runs from 250 to 400 ms, so the button is invisible for the last 100 ms of the
        // 500 ms move.
        fade.setDuration(150);
        fade.setStartOffset(250);
        fade.setInterpolator(new AccelerateInterpolator());
        // Shrinks to zero about that same parent corner; ABSOLUTE pivots are pixels relative to
        // the view itself.
        ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0,
                Animation.ABSOLUTE, -1 * animatedAddBT.getX(),
                Animation.ABSOLUTE, -1 * animatedAddBT.getY());
        scale.setDuration(500);
        scale.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own interpolator instead of sharing one set on the
        // AnimationSet.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(fade);
        animationSet.addAnimation(scale);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Redraws at the start so the new count shows while the button flies off.
                showMeal();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animatedAddBT.startAnimation(animationSet);
        countCornerV.startAnimation(new BounceZoomAnimation(200L, countCornerV.getWidth() / 2, countCornerV.getHeight() / 2));
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // Does nothing until a meal is loaded, and while the fragment is not resumed, so clicks
        // during transitions are dropped.
        if (meal == null) return;
        if (!isResumed()) return;
        // A meal with a side-dish category is not counted here; the event passes the choice to a
        // subscriber instead.
        if (!JavaUtils.empty(meal.getSideDishCategory())) {
            bus.post(new ChooseSideDishEvent(meal, meal.getSideDishCategory()));
        } else {
            // The count is capped at 99: 98 becomes 99 and 99 stays 99, though the event and
            // animation still run.
            meal.setCount(Math.min(meal.getCount() + 1, 99));
            Timber.d("onAdd %s", meal);
            bus.post(new MealOrderedEvent(meal));
            animate();
        }
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        Timber.d("delete");
        // Delete needs both ids and a resumed fragment; the removal itself is left to the
        // subscriber of OrderItemDeletedEvent.
        if (JavaUtils.empty(orderItemId)) return;
        if (JavaUtils.empty(orderId)) return;
        Timber.d("delete1");
        if (!isResumed()) return;
        Timber.d("delete2");
        bus.post(new OrderItemDeletedEvent(orderId, orderItemId));
    }

    @Subscribe
    public void onOrderUpdate(OrderUpdatedEvent oue) {
        Timber.d("onOrderUpdate");
        showMeal();
    }

    @OnClick(R.id.combine)
    public void onCombine() {
        if (meal != null) {
            try {
                OrderItem oi = new OrderItem();
                // Both ids must be numeric strings. A null or non-numeric mealId or orderItemId
                // makes parseLong throw, which is caught and logged, and nothing is posted.
                oi.setMealId(Long.parseLong(mealId));
                oi.setId(Long.parseLong(orderItemId));
                oi.setOrderId(orderId);
                bus.post(new OrderItemCombineEvent(0, oi));
            } catch (Exception e) {
                Timber.e(e, "error during combining meal");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Skipped when no subscription was stored.
        if (request != null) {
            request.unsubscribe();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    @Override
    public boolean isActionBarShown() {
        // True until a meal is loaded, so the bar stays visible while loading or after a failed
        // lookup.
        if (meal == null) return true;
        else
            return meal.isHavingImage();
    }

}
