/*
 * Menu screen that browses categories through MenuFragment and handles ordering and service
 * requests. onCreate shows a top-level MenuFragment. Each selected category, whether it comes from
 * the fragment callback or from a CategorySelectedEvent on the bus, replaces that fragment with a
 * MenuFragment for the category. A MealOrderedEvent stores the meal and a new order item locally
 * and animates the call-waiter action item. CallWaiterEvent and AskForBillEvent send a visit
 * request on an IO thread and report the outcome with a toast on the main thread. These request
 * subscriptions are cancelled in onPause.
 */
package menu.mymeo.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.model.VisitResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.core.model.Category;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.events.AskForBillEvent;
import menu.mymeo.ui.events.CallWaiterEvent;
import menu.mymeo.ui.events.CategorySelectedEvent;
import menu.mymeo.ui.events.CloseBillEvent;
import menu.mymeo.ui.events.MealOrderedEvent;
import menu.mymeo.ui.fragments.MenuFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MenuActivity extends BaseActivity implements MenuFragment.CategorySelectCallback {
    @Inject
    VisitActionService vaService;
    @Inject
    OrderService oService;
    @Inject
    SharedPreferences prefs;
    /**
     * Each subscription holds the latest request of its kind so that onPause can cancel it; each
     * stays null until such a request is made.
     */
    private Subscription getOrdersSubscription;
    private Subscription askForBillSubscription;
    private Subscription callWaiterSubscription;
    /**
     * Set once the options menu is created; until then it is null and onMealOrdered skips the
     * animation.
     */
    private MenuItem callWaiterActionMI;

    public MenuActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.inject(this);

        showBack();
        this.switchContent(new MenuFragment(), false);
        showTitle(this.getResources().getString(R.string.menu));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callWaiterSubscription != null) {
            callWaiterSubscription.unsubscribe();
        }
        if (askForBillSubscription != null) {
            askForBillSubscription.unsubscribe();
        }
        if (getOrdersSubscription != null) {
            getOrdersSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.getMenuInflater().inflate(R.menu.menu, menu);

        // Keeps the call-waiter menu item so onMealOrdered can swap in a custom action view for
        // the order animation.
        callWaiterActionMI = menu.findItem(R.id.action_call_waiter_root);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCategorySelected(Category c) {
        MenuFragment mf = new MenuFragment(c);
        Bundle b = new Bundle();
        b.putLong("categoryId", c.id);
        mf.setArguments(b);
        this.switchContent(mf, true);
    }

    @Subscribe
    public void onCategorySelected(CategorySelectedEvent cse) {
        // The bus event and the fragment callback share one path, so both open the same category
        // screen.
        onCategorySelected(cse.category);
    }

    @Subscribe
    public void onMealOrdered(MealOrderedEvent moe) {
        Timber.d("meal ordered: %s", moe);
        // A null event or meal skips persistence, but the action item still animates.
        if (moe != null && moe.meal != null) {
            moe.meal.normalizeLocalization();
            // The meal and then its order item are written synchronously on the calling thread.
            moe.meal.save();

            // Each order adds a separate row with quantity 1 rather than raising the quantity of
            // an existing item, so ordering the same meal twice gives two rows.
            OrderItem oi = new OrderItem();
            oi.setMealId(moe.meal.getId());
            oi.setPrice(moe.meal.getPrice());
            oi.setQuantity(1);
            // The open order's id stored in preferences; it is an empty string when none is
            // stored.
            oi.setOrderId(prefs.getString("menu.mymeo.orderId", ""));
            oi.setRestaurantId(moe.meal.getRestaurantId());
            Gson gson = new Gson();
            // Localizations are stored as a JSON string of the meal's localization map, taken
            // after normalizeLocalization has run on the meal.
            oi.setLocalizations(gson.toJson(moe.meal.getLocalizationsMap()));

            oi.save();
        }

        if (callWaiterActionMI != null) {
            // The action view is inflated on demand because the animation's end handler removes
            // it.
            if (callWaiterActionMI.getActionView() == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View actionView = inflater.inflate(R.layout.call_waiter_action, null);
                callWaiterActionMI.setActionView(actionView);
            }
            // Any running shake is stopped and detached so that a quick second order restarts the
            // animation from the beginning.
            callWaiterActionMI.getActionView().clearAnimation();
            if (callWaiterActionMI.getActionView().getAnimation() != null) {
                callWaiterActionMI.getActionView().getAnimation().cancel();
            }
            callWaiterActionMI.getActionView().setAnimation(null);

            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.call_waiter_shake);
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing the action view returns the item to its normal appearance once the
                    // shake ends.
                    callWaiterActionMI.setActionView(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            callWaiterActionMI.getActionView().findViewById(R.id.icon).startAnimation(rotation);

            // The plus_one badge fades to alpha 0 and shrinks to 10% of its size over 500 ms.
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().alpha(0).setDuration(500).start();
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().scaleX(.1f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().scaleY(.1f).setDuration(500).setInterpolator(new AnticipateInterpolator()).start();
        }
    }

    @Subscribe
    public void onCallWaiter(CallWaiterEvent cwe) {
        Timber.d("calling waiter");

        // The request runs on an IO thread and the observer runs on the main thread, which the
        // toasts require.
        callWaiterSubscription = vaService.visit("waiter")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<VisitResponse>() {
                    @Override
                    public void onNext(VisitResponse res) {
                        // Only the status "error" counts as failure; any other status, including
                        // null, shows the success message.
                        if ("error".equals(res.getStatus())) {
                            Toast.makeText(MenuActivity.this, getString(R.string.failed_call_waiter), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MenuActivity.this, getString(R.string.success_call_waiter), Toast.LENGTH_SHORT).show();
                        }

                        Timber.d("Response: %s", res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the menu screen.
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        finish();
                    }
                });
    }

    @Subscribe
    public void onAskForBill(AskForBillEvent afbe) {
        Timber.d("asking for bill");

        // Same flow as onCallWaiter, with the visit type "bill" and the bill messages.
        askForBillSubscription = vaService.visit("bill")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<VisitResponse>() {
                    @Override
                    public void onNext(VisitResponse res) {
                        if ("error".equals(res.getStatus())) {
                            Toast.makeText(MenuActivity.this, getString(R.string.failed_ask_for_bill), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MenuActivity.this, getString(R.string.success_ask_for_bill), Toast.LENGTH_SHORT).show();
                        }

                        Timber.d("Response: %s", res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        finish();
                    }
                });
    }

    @Subscribe
    public void onCloseBill(CloseBillEvent cbe) {
        // Only logs; closing the bill has no further effect here.
        Timber.d("closing bill");
    }
}
