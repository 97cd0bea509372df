/*
 * Hosts the app's screens and drives navigation through event-bus subscriptions: many @Subscribe
 * handlers build a fragment, fill its arguments bundle and hand it to switchContent, while others
 * run a network call or change the local database. The fields hold, wrongCode, otherError and
 * offline carry results from launchFromIntent and onActivityResult into onResumeFragments, which
 * then decides whether to keep the screen, open the menu, go home with an error dialog or show the
 * splash. Session state is kept in SharedPreferences under menu.mymeo keys, and orders and order
 * items are kept in local Sprinkles tables. Network calls subscribe on the io scheduler, report on
 * the main thread and are unsubscribed in onPause.
 */
package menu.mymeo.ui.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import eu.branebex.zxscan.ZXScanHelper;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.model.MyMeoResponse;
import menu.mymeo.core.data.model.OrderItem;
import menu.mymeo.core.data.model.VisitResponse;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.data.services.AuthenticationService;
import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.core.model.Meal;
import menu.mymeo.core.model.Order;
import menu.mymeo.core.model.Restaurant;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.android.animations.TranslateAndFadeAnimation;
import menu.mymeo.ui.events.AskForBillEvent;
import menu.mymeo.ui.events.BillRequestedEvent;
import menu.mymeo.ui.events.CallWaiterEvent;
import menu.mymeo.ui.events.CategorySelectedEvent;
import menu.mymeo.ui.events.CheckoutEvent;
import menu.mymeo.ui.events.ChooseSideDishEvent;
import menu.mymeo.ui.events.CloseBillEvent;
import menu.mymeo.ui.events.FinishFragmentEvent;
import menu.mymeo.ui.events.FinishOrderEvent;
import menu.mymeo.ui.events.FragmentResumedEvent;
import menu.mymeo.ui.events.GoBackEvent;
import menu.mymeo.ui.events.MealOrderedEvent;
import menu.mymeo.ui.events.MealSelectedEvent;
import menu.mymeo.ui.events.NewReservationEvent;
import menu.mymeo.ui.events.NotificationEvent;
import menu.mymeo.ui.events.OrderItemCombineEvent;
import menu.mymeo.ui.events.OrderItemCombinedEvent;
import menu.mymeo.ui.events.OrderItemDeletedEvent;
import menu.mymeo.ui.events.OrderSelectedEvent;
import menu.mymeo.ui.events.OrderUpdatedEvent;
import menu.mymeo.ui.events.RateEvent;
import menu.mymeo.ui.events.RefreshActionBarEvent;
import menu.mymeo.ui.events.RefreshContentEvent;
import menu.mymeo.ui.events.RefreshCurrentOrderEvent;
import menu.mymeo.ui.events.RefreshMenuEvent;
import menu.mymeo.ui.events.RefreshTitleEvent;
import menu.mymeo.ui.events.RegistrationEvent;
import menu.mymeo.ui.events.ReservationSelectedEvent;
import menu.mymeo.ui.events.ReservationsListEvent;
import menu.mymeo.ui.events.RestaurantSelectedEvent;
import menu.mymeo.ui.events.SettingsEvent;
import menu.mymeo.ui.events.ShowMenuEvent;
import menu.mymeo.ui.events.SignInEvent;
import menu.mymeo.ui.events.SignOutEvent;
import menu.mymeo.ui.events.SignedInEvent;
import menu.mymeo.ui.events.SignedOutEvent;
import menu.mymeo.ui.events.SitToTableEvent;
import menu.mymeo.ui.events.TableCodeEnteredEvent;
import menu.mymeo.ui.fragments.BillFragment;
import menu.mymeo.ui.fragments.CheckoutFragment;
import menu.mymeo.ui.fragments.ChooseSideDishFragment;
import menu.mymeo.ui.fragments.HomeFragment;
import menu.mymeo.ui.fragments.MealDetailFragment;
import menu.mymeo.ui.fragments.MenuFragment;
import menu.mymeo.ui.fragments.OrderDetailFragment;
import menu.mymeo.ui.fragments.RateFragment;
import menu.mymeo.ui.fragments.RegistrationFragment;
import menu.mymeo.ui.fragments.ReservationDetailFragment;
import menu.mymeo.ui.fragments.ReservationEditorFragment;
import menu.mymeo.ui.fragments.ReservationsListFragment;
import menu.mymeo.ui.fragments.RestaurantDetailFragment;
import menu.mymeo.ui.fragments.RestaurantsListFragment;
import menu.mymeo.ui.fragments.SettingsFragment;
import menu.mymeo.ui.fragments.SignInFragment;
import menu.mymeo.ui.fragments.SplashFragment;
import menu.mymeo.ui.utils.UIUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.sprinkles.CursorList;
import se.emilsjolander.sprinkles.ModelList;
import se.emilsjolander.sprinkles.Query;

import timber.log.Timber;

import static menu.mymeo.core.utils.JavaUtils.empty;

/**
 * Also implements SplashFragment.SplashCallback, whose two methods hide the action bars when the
 * splash starts and animate them back in when it ends.
 */
public class MainActivity extends BaseActivity implements SplashFragment.SplashCallback {

    /**
     * Bound by ButterKnife.inject in onCreate; this custom bar is hidden during the splash and
     * slid back in afterwards.
     */
    @InjectView(R.id.action_bar)
    View actionBar;
    @InjectView(R.id.action_bar_logo)
    ImageView actionBarLogoIV;
    @InjectView(R.id.action_bar_title)
    TextView actionBarTitleTV;

    /**
     * Holds the session keys that the handlers read and write: visitId, restaurantId, orderId, the
     * identity fields and one-shot flags such as finishAfter.
     */
    @Inject
    SharedPreferences prefs;
    boolean redirect = false;

    @Inject
    VisitActionService vaService;
    /**
     * Subscriptions of in-flight network calls; onPause unsubscribes each one that is set.
     */
    private Subscription callWaiterSubscription;
    private Subscription askForBillSubscription;
    private Subscription getOrdersSubscription;
    private Subscription getCurrentOrderSubscription;
    private MenuItem callWaiterActionMI;
    @Inject
    AuthenticationService authenticationService;
    private Subscription signOutSubscription;
    @Inject
    OrderService oService;

    private NotificationManager mNotificationManager;
    /**
     * While true, onResumeFragments keeps the current content. It is set once an intent or
     * activity result has already chosen a screen, and it is cleared in onCreate and by a visit
     * result.
     */
    private boolean hold = false;
    /**
     * Outcome of the last visit attempt. onResumeFragments reads it only when no visit is stored:
     * wrongCode triggers the error dialog, and otherError and offline pick the dialog's text.
     */
    private boolean wrongCode = false;
    private boolean otherError = false;
    private boolean offline = false;
    /**
     * Grows by one per notification and is used as both the notification id and the PendingIntent
     * request code.
     */
    private int notificationsCount = 0;

    public MainActivity() {
        super(R.string.app_name);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("onCreate");

        setContentView(R.layout.activity_main);
        // The views can only be bound after setContentView, because the ids must already exist in
        // the inflated layout.
        ButterKnife.inject(this);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Timber.d("launch past orders: %s", getIntent().getBooleanExtra("menu.mymeo.launchPastOrders", false));
        // The flags are reset before launchFromIntent, which may set hold again when the intent
        // opens the bill or the reservations.
        hold = false;
        wrongCode = false;
        launchFromIntent(getIntent());

        // Set after the intent is handled; onCreateOptionsMenu inflates whichever menu resource
        // this field holds.
        this.menuRes = R.menu.menu_home;
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        Timber.d("onNewIntent %s", i);
        // A notification's intent carries SINGLE_TOP and CLEAR_TOP, so a running instance receives
        // it here, and its extras are handled the same way as on creation.
        launchFromIntent(i);
    }

    private void launchFromIntent(Intent i) {
        // The two extras are checked independently, so when both are set the reservations list is
        // switched in last. Setting hold stops onResumeFragments from replacing the chosen screen.
        if (i.getBooleanExtra("menu.mymeo.launchPastOrders", false)) {
            hold = true;
            BillFragment bf = new BillFragment();
            Bundle b = new Bundle();
            b.putInt("menu.mymeo.selectedTabId", 1);
            bf.setArguments(b);
            switchContent(bf);
        }

        if (i.getBooleanExtra("menu.mymeo.launchReservations", false)) {
            hold = true;
            // No back stack entry: its listener would resume the list before the activity does,
            // and the list's own resume would then register it on the bus a second time.
            switchContent(new ReservationsListFragment(), false);
        }
    }

    @Override
    public void onSplashStarted() {
        Timber.d("onSplashStarted");
        if (!isFinishing()) {
            getActionBar().hide();
            actionBar.setVisibility(View.GONE);
        }
    }

    // keeps a reference to the call waiter menu item
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(menuRes, menu);

        // findItem returns null when the inflated menu has no such item; onMealOrdered checks for
        // that before animating.
        callWaiterActionMI = menu.findItem(R.id.action_call_waiter_root);

        return super.onCreateOptionsMenu(menu);
    }


    public void onSplashFinished() {
        Timber.d("onSplashFinished");
        if (!isFinishing()) {

            // The bar becomes visible when the animation starts, and the system action bar is
            // shown only when it ends, so the system bar does not appear before the slide-in
            // finishes.
            float actionBarHeight = getResources().getDimension(R.dimen.action_bar_height);
            long actionBarAnimationLength = getResources().getInteger(R.integer.action_bar_animation_duration);

            TranslateAndFadeAnimation tafa = new TranslateAndFadeAnimation(0, 0, -actionBarHeight, 0,
                    actionBarAnimationLength, new DecelerateInterpolator(), 0, 1, actionBarAnimationLength,
                    new AccelerateInterpolator(), new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                    actionBar.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    getActionBar().show();
                }
            });
            actionBar.startAnimation(tafa);

            goHome(true, false);
        } else {
            // When the activity is finishing, both bars are restored at once without animation.
            getActionBar().show();
            actionBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pops every back stack entry before switching, so home starts a fresh history; addToBackStack
     * only decides whether this one switch is recorded.
     */
    private void goHome(boolean showAnimation, boolean addToBackStack) {

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switchContent(new HomeFragment(showAnimation), addToBackStack);
    }

    public void showTitle(String t) {
        // The logo and the text title share the bar, so showing a text title hides the logo.
        actionBarLogoIV.setVisibility(View.GONE);
        actionBarTitleTV.setVisibility(View.VISIBLE);
        actionBarTitleTV.setText(t);
    }

    public void hideTitle() {
        // Also turns off the system bar's own title, so that only the logo is visible.
        getActionBar().setDisplayShowTitleEnabled(false);
        actionBarLogoIV.setVisibility(View.VISIBLE);
        actionBarTitleTV.setVisibility(View.GONE);
    }

    @Subscribe
    public void onSitToTable(SitToTableEvent stte) {
        // Clears the history and shows home without animation, passing finishAfter on to the home
        // fragment through its arguments.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        HomeFragment f = new HomeFragment(false);
        Bundle b = new Bundle();
        b.putBoolean("finishAfter", stte.finishAfter);
        f.setArguments(b);
        switchContent(f);
    }

    @Subscribe
    public void onCategorySelected(CategorySelectedEvent c) {
        MenuFragment mf = new MenuFragment(c.category);

        Bundle b = new Bundle();
        // The ids also go into the arguments bundle, which the system keeps when it re-creates a
        // fragment, unlike values passed to the constructor.
        b.putLong("categoryId", c.category.id);

        b.putString("restaurantId", c.category.getRestaurantId());
        mf.setArguments(b);

        switchContent(mf, true);
    }

    @Subscribe
    public void onNotification(NotificationEvent ne) {
        Timber.d("notifying");
        // Tapping the notification reopens this activity on the past-orders bill through
        // launchFromIntent.
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("menu.mymeo.launchPastOrders", true);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The counter makes each request code and notification id distinct: the first notification
        // gets 0 and the next gets 1, so a new one does not replace an earlier one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationsCount, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_stat_notif)
                .setContentTitle(ne.title).setStyle(new NotificationCompat.BigTextStyle().bigText(ne.msg))
                .setContentText(ne.msg).setAutoCancel(true);

        mBuilder.setContentIntent(contentIntent);

        mNotificationManager.notify(notificationsCount, mBuilder.build());
        notificationsCount++;
        Timber.d("notified");
    }

    @Subscribe
    public void onMealOrdered(MealOrderedEvent moe) {
        Timber.d("meal ordered: %s", moe);

        if (moe != null && moe.meal != null) {
            // A meal from a restaurant other than the stored one is dropped, and in that case no
            // OrderUpdatedEvent is posted. When no restaurant is stored, the meal is accepted.
            String restaurantId = prefs.getString("menu.mymeo.restaurantId", null);
            if (!empty(restaurantId) && !restaurantId.equals(moe.meal.getRestaurantId())) {
                return;
            } else {
                // The meal is kept in the local Meals table, which the combining branch of
                // onActivityResult queries by id.
                moe.meal.normalizeLocalization();
                moe.meal.save();
            }

            // The order is created lazily: the first meal of a visit creates an opened Order and
            // stores its local id as a string under menu.mymeo.orderId. Later meals reuse that id
            // until onCloseBill removes the key.
            String orderId = prefs.getString("menu.mymeo.orderId", "");
            if (empty(orderId)) {
                String visitId = prefs.getString("menu.mymeo.visitId", null);
                Order o = new Order();
                o.setCreated(new Date());
                o.setRestaurantId(restaurantId);
                o.setVisitId(visitId);
                o.setState("opened");
                o.save();
                prefs.edit().putString("menu.mymeo.orderId", "" + o.getId()).commit();

                Timber.d("created order %s", o);
            }

            // Read again so that an id created just above is used in this same call.
            orderId = prefs.getString("menu.mymeo.orderId", "");
            if (!empty(orderId)) {

                // Caps the meal at 99: when getCount() returns 98 one more item is added, and at
                // 99 the meal is skipped and only logged.
                if (moe.meal.getCount() < 99) {

                    // Each order adds a separate item of quantity 1 at the meal's current price,
                    // and the meal's localization map is stored as a JSON string.
                    OrderItem oi = new OrderItem();
                    oi.setMealId(moe.meal.getId());
                    oi.setPrice(moe.meal.getPrice());
                    oi.setQuantity(1);
                    oi.setOrderId(orderId);
                    oi.setRestaurantId(moe.meal.getRestaurantId());

                    Gson gson = new Gson();
                    oi.setLocalizations(gson.toJson(moe.meal.getLocalizationsMap()));

                    oi.save();

                    Timber.d("created OrderItem %s", oi);
                } else {
                    Timber.d("meal is above 99, not adding");
                }
            }
        }

        // Posted even when the event or its meal is null, so listeners refresh in every case that
        // gets this far.
        bus.post(new OrderUpdatedEvent());

        if (callWaiterActionMI != null) {

            // A temporary action view is inflated for the feedback. onAnimationEnd removes it
            // again, which restores the plain menu item.
            if (callWaiterActionMI.getActionView() == null) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View actionView = inflater.inflate(R.layout.call_waiter_action, null);
                callWaiterActionMI.setActionView(actionView);

            }

            // Any running animation is stopped first, so a quick second order restarts the shake
            // from the beginning.
            callWaiterActionMI.getActionView().clearAnimation();

            if (callWaiterActionMI.getActionView().getAnimation() != null)
                callWaiterActionMI.getActionView().getAnimation().cancel();

            callWaiterActionMI.getActionView().setAnimation(null);

            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.call_waiter_shake);
            rotation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    callWaiterActionMI.setActionView(null);
                }
            });

            callWaiterActionMI.getActionView().findViewById(R.id.icon).startAnimation(rotation);

            // The plus-one badge fades to 0 and shrinks to a tenth of its size over 500 ms while
            // the icon shakes.
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().alpha(0).setDuration(500).start();
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().scaleX(0.1f).setDuration(500)
                    .setInterpolator(new AnticipateInterpolator()).start();
            callWaiterActionMI.getActionView().findViewById(R.id.plus_one).animate().scaleY(0.1f).setDuration(500)
                    .setInterpolator(new AnticipateInterpolator()).start();

        }
    }

    @Subscribe
    public void onCallWaiter(CallWaiterEvent cwe) {
        Timber.d("calling waiter");

        // Sends the waiter visit action. A status of error shows the failure toast and any other
        // status shows the success toast, while a thrown error logs and finishes the activity.
        callWaiterSubscription = vaService.visit("waiter").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EndlessObserver<VisitResponse>() {
                    public void onNext(VisitResponse res) {
                        if ("error".equals(res.getStatus()))
                            Toast.makeText(MainActivity.this, getString(R.string.failed_call_waiter), Toast.LENGTH_SHORT)
                                    .show();
                        else
                            Toast.makeText(MainActivity.this, getString(R.string.success_call_waiter),
                                    Toast.LENGTH_SHORT).show();

                        Timber.d("Response: %s", res);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        finish();
                    }
                });
    }

    @Subscribe
    public void onTableCodeEntered(TableCodeEnteredEvent tcee) {
        // Request code 1 routes VisitActivity's result to the visit branch of onActivityResult.
        UIUtils.launchActivity(VisitActivity.class).parameter("finishAfter", tcee.finishAfter)
                .parameter("scannedCode", tcee.code).launchForResult(this, 1);
    }

    @Subscribe
    public void onAskForBill(AskForBillEvent afbe) {
        Timber.d("asking for bill");

        // Follows the same flow as onCallWaiter with the bill action and bill messages, including
        // finishing the activity on a thrown error.
        askForBillSubscription = vaService.visit("bill").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EndlessObserver<VisitResponse>() {
                    public void onNext(VisitResponse res) {
                        if ("error".equals(res.getStatus()))
                            Toast.makeText(MainActivity.this, getString(R.string.failed_ask_for_bill), Toast.LENGTH_SHORT)
                                    .show();
                        else
                            Toast.makeText(MainActivity.this, getString(R.string.success_ask_for_bill),
                                    Toast.LENGTH_SHORT).show();

                        Timber.d("Response: %s", res);
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                        finish();
                    }
                });
    }

    @Subscribe
    public void onCloseBill(CloseBillEvent cbe) {
        Timber.d("closing bill");
        // Removes every visit-scoped key, then deletes all local order items and orders, so the
        // next ordered meal starts a new order.
        prefs.edit().remove("menu.mymeo.visitId").commit();
        prefs.edit().remove("menu.mymeo.restaurantId").commit();
        prefs.edit().remove("menu.mymeo.orderId").commit();
        prefs.edit().remove("menu.mymeo.restaurantLocalization").commit();
        prefs.edit().remove("menu.mymeo.hasRatedYet").commit();
        prefs.edit().remove("menu.mymeo.restaurant.passive").commit();
        prefs.edit().remove("menu.mymeo.restaurant.currency").commit();

        CursorList<OrderItem> orderItems = Query.many(OrderItem.class, "select * from OrderItems").get();
        ModelList.from(orderItems).deleteAll();
        // Each CursorList is closed once its rows are deleted.
        orderItems.close();
        CursorList<Order> orders = Query.many(Order.class, "select * from Orders").get();
        ModelList.from(orders).deleteAll();
        orders.close();

        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // goHome pops the history again and records home as a back stack entry.
        goHome(true, true);
    }

    @Subscribe
    public void onCheckout(CheckoutEvent ce) {
        Timber.d("checkout bill");

        Fragment f = new CheckoutFragment();

        switchContent(f);
    }

    @Subscribe
    public void onRestaurantSelected(RestaurantSelectedEvent rse) {
        Timber.d("restaurant selected: %s", rse.restaurant);
        Bundle b = new Bundle();
        // Only getId is read from the restaurant, which is why onResumeFragments can post this
        // event with a Restaurant that has nothing but its id set.
        b.putString("restaurantId", "" + rse.restaurant.getId());

        Fragment f = new RestaurantDetailFragment();

        f.setArguments(b);
        switchContent(f);
    }


    @Subscribe
    public void onOrderItemDeleted(OrderItemDeletedEvent oide) {

        // Both ids must be non-empty; an unknown item is only logged, with no navigation and no
        // refresh.
        if (!empty(oide.orderItemId) && !empty(oide.orderId)) {

            OrderItem oi = Query.one(OrderItem.class, "select * from OrderItems where id=?", oide.orderItemId).get();

            if(oi != null) {

                oi.delete();

                Timber.d("order item %s deleted", oide.orderItemId);

                // Items whose relatedId is this item's id are the side dishes saved by the
                // combining branch of onActivityResult, so they are deleted together with it.
                CursorList<OrderItem> related  = Query.many(OrderItem.class, "select * from OrderItems where relatedId=?", oide.orderItemId).get();

                if(related != null) {
                    ModelList.from(related).deleteAll();

                    Timber.d("deleted related meals: %s", related.asList());
                    related.close();
                }


                // Leaves the screen that showed the deleted item, then asks the remaining screens
                // to refresh.
                goBack();
                bus.post(new RefreshContentEvent());

            } else {
                Timber.e("can not find order item: %s", oide.orderItemId);
            }

        }
    }

    @Subscribe
    public void onMealSelected(MealSelectedEvent mse) {
        Timber.d("meal selected: ID: %s, meal: %s", mse.mealId, mse.meal);
        Bundle b = new Bundle();

        // A full meal supplies its id and its online and readonly flags; when only mealId is
        // given, those flags stay out of the bundle. An order item adds the ids of the entry being
        // viewed.
        if (mse.meal != null) {
            b.putString("mealId", "" + mse.meal.getId());
            b.putBoolean("isOnline", mse.meal.isOnline());
            b.putBoolean("isReadonly", mse.meal.isReadonly());
        } else {
            b.putString("mealId", "" + mse.mealId);
        }

        if (mse.orderItem != null) {
            b.putString("orderItemId", "" + mse.orderItem.getId());
            b.putString("orderId", mse.orderItem.getOrderId());
            b.putString("relatedId", mse.orderItem.getRelatedId());
        }

        Fragment f = new MealDetailFragment(mse.meal);

        f.setArguments(b);
        switchContent(f);
    }

    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        Timber.d("onActivityResult");
        Timber.d("%s %s %s", reqCode, resCode, data);

        // 12345: table code scan, 54321: meal combining, 1: visit
        if (reqCode == 12345) {
            hold = true;

            if (resCode == RESULT_OK && ZXScanHelper.getScannedCode(data) != null) {

                // The code is the text after the last slash: a/b/T42 gives T42, and text without a
                // slash is kept whole because lastIndexOf returns -1. It then goes to
                // VisitActivity under request code 1.
                String scannedUrl = ZXScanHelper.getScannedCode(data);
                String scannedCode = scannedUrl.substring(scannedUrl.lastIndexOf("/") + 1);

                Timber.d("SCANNED URL: %s", scannedUrl);
                Timber.d("SCANNED CODE: %s", scannedCode);

                UIUtils.launchActivity(VisitActivity.class).parameter("scannedCode", scannedCode)
                        .launchForResult(this, 1);
            }

        } else if (reqCode == 54321) {
            hold = true;

            if (resCode == RESULT_OK) {
                // Each selected side dish becomes an item of quantity 1 linked to the combined
                // item through relatedId. onOrderItemDeleted relies on that link to delete them
                // together.
                ArrayList<Integer> selectedMeals = data.getExtras().getIntegerArrayList("selectedMeals");
                // Stored as a long in the result and narrowed to int for the event.
                int mealId = (int) data.getExtras().getLong("mealId");
                String orderId = data.getExtras().getString("orderId");
                long orderItemId = data.getExtras().getLong("orderItemId");

                bus.post(new OrderItemCombinedEvent(mealId, selectedMeals));
                Timber.d("meal combined: %s with %s in %s", mealId, selectedMeals, orderItemId);

                ModelList<OrderItem> ml = new ModelList<OrderItem>();
                for (Integer mId : selectedMeals) {
                    Meal m = Query.one(Meal.class, "select * from Meals where id=?", mId).get();

                    OrderItem oi = new OrderItem();
                    oi.setMealId(m.getId());
                    oi.setPrice(m.getPrice());
                    oi.setQuantity(1);
                    oi.setRelatedId("" + orderItemId);
                    oi.setOrderId(orderId);
                    oi.setLocalizations(m.getLocalizationsString());

                    Timber.d("meal: %s", m);
                    Timber.d("oi: %s", oi);

                    ml.add(oi);

                }
                ml.saveAll();

                bus.post(new RefreshCurrentOrderEvent());

                // Keeps onResumeFragments from replacing the bill that is switched in next.
                hold = true;
                switchContent(new BillFragment());
            }

        } else if (reqCode == 1) {
            // A visit result ends the hold, so the next resume chooses the screen from these flags
            // and the stored visitId.
            hold = false;
            if (resCode == RESULT_OK) {
                // Success clears only wrongCode. otherError and offline keep their old values, but
                // they are read only while wrongCode is set.
                wrongCode = false;

            } else if (resCode == VisitActivity.RESULT_WRONG_CODE) {
                wrongCode = true;
                otherError = false;
            } else if (resCode == VisitActivity.RESULT_OFFLINE) {
                // Offline sets all three flags; a wrong code sets only wrongCode; any other
                // failure adds otherError and clears offline.
                wrongCode = true;
                otherError = true;
                offline = true;
            } else {
                wrongCode = true;
                otherError = true;
                offline = false;
            }

        }

    }

    public void onResumeFragments() {
        super.onResumeFragments();

        Timber.d("onResume");
        // Checks run in this order: hold, then a stored visitId, then a failed visit, and
        // otherwise the splash. Android delivers onActivityResult before the activity resumes, so
        // flags set there take effect on this pass.
        if (hold) {
            Timber.d("holding");
        } else if (!"".equals(prefs.getString("menu.mymeo.visitId", ""))) {
            Timber.d("launching menu");

            if (prefs.getBoolean("finishAfter", false)) {
                // The flag is removed before FinishFragmentEvent is posted, so it acts on one
                // resume only.
                prefs.edit().remove("finishAfter").commit();

                Timber.d("finishing fragment");
                bus.post(new FinishFragmentEvent());

            } else if (!empty(prefs.getString("menu.mymeo.restaurantId", ""))
                    && prefs.getBoolean("menu.mymeo.justScanned", false)) {

                // Runs only when a restaurant id is stored and justScanned is set. The restaurant
                // screen is opened through the bus with just the id, parsed as an int from the
                // stored string.
                Restaurant r = new Restaurant();
                r.setId(Integer.parseInt(prefs.getString("menu.mymeo.restaurantId", "")));
                bus.post(new RestaurantSelectedEvent(r));

            } else {
                switchContent(new MenuFragment(), false);
            }
        } else if (wrongCode) {
            Timber.d("launching home");
            // The dialog shows once; later resumes leave the failed visit behind.
            wrongCode = false;

            // Home appears under the dialog, without animation and without a back stack entry.
            goHome(false, false);

            int title = R.string.wrong_table_code;
            int desc = R.string.wrong_table_code_desc;

            // The default text reports a wrong table code, and otherError switches it to the
            // offline or connection text. For example, RESULT_OFFLINE sets all three flags and
            // leads to the restaurant-offline text.
            if (otherError) {
                if (offline) {
                    title = R.string.restaurant_offline;
                    desc = R.string.restaurant_offline_desc;
                } else {
                    title = R.string.check_connection;
                    desc = R.string.check_connection_desc;
                }
            }

            // The OK button does nothing beyond closing the dialog.
            new AlertDialog.Builder(this).setTitle(title).setMessage(desc)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();

        } else {
            Timber.d("launching splash");
            // Reached when nothing is held, no visit is stored and no error is pending.
            switchContent(new SplashFragment(), false);
        }

    }

    protected void onPause() {
        super.onPause();

        // Unsubscribing drops any pending result, so its toast, finish or preference change does
        // not run after the pause.
        if (callWaiterSubscription != null)
            callWaiterSubscription.unsubscribe();

        if (askForBillSubscription != null)
            askForBillSubscription.unsubscribe();

        if (getOrdersSubscription != null)
            getOrdersSubscription.unsubscribe();

        if (getCurrentOrderSubscription != null)
            getCurrentOrderSubscription.unsubscribe();

        if (signOutSubscription != null)
            signOutSubscription.unsubscribe();

    }

    @Subscribe
    public void onRefreshActionBar(RefreshActionBarEvent rabe) {
        refreshActionBar();
    }


    @Subscribe
    public void onFragmentResumed(FragmentResumedEvent fre) {

        Timber.d("onFragmentResumed %s", fre.clazz);

        // The title is refreshed through the bus, where onTitleRefresh receives it; then the
        // action bar and menu are updated for the fragment that resumed.
        bus.post(new RefreshTitleEvent(fre.clazz));
        showOrHideActionBar();

        setupMenu();
    }

    @Subscribe
    public void onTitleRefresh(RefreshTitleEvent rte) {

        Timber.d("onTitleRefresh %s %s", rte.clazz, rte.title);

        // An explicit title wins; otherwise the fragment class picks a string. MenuFragment first
        // asks the content for a title and falls back to the menu string, and any unlisted class
        // hides the title unless the content asks to keep it.
        if (!empty(rte.title)) {
            showTitle(rte.title);
        } else if (rte.clazz.equals(MenuFragment.class)) {
            String contentTitle = askContentForTitle();
            Timber.d("contentTitle: %s", contentTitle);
            if (empty(contentTitle))
                showTitle(getString(R.string.menu));
            else
                showTitle(contentTitle);
        } else if (rte.clazz.equals(BillFragment.class)) {
            showTitle(getString(R.string.my_bill));
        } else if (rte.clazz.equals(RestaurantsListFragment.class)) {
            showTitle(getString(R.string.restaurants_list));
        } else if (rte.clazz.equals(ReservationsListFragment.class)) {
            showTitle(getString(R.string.reservations_list));
        } else if (rte.clazz.equals(CheckoutFragment.class)) {
            showTitle(getString(R.string.checkout));
        } else if (rte.clazz.equals(SettingsFragment.class)) {
            showTitle(getString(R.string.settings));
        } else if (rte.clazz.equals(RegistrationFragment.class)) {
            showTitle(getString(R.string.registration));
        } else if (rte.clazz.equals(SignInFragment.class)) {
            showTitle(getString(R.string.sign_in));
        } else if (rte.clazz.equals(ChooseSideDishFragment.class)) {
            showTitle(getString(R.string.choose_side_dish));
        } else {
            if (!askContentIfIgnore()) {
                Timber.d("hiding title");
                hideTitle();
            } else {
                Timber.d("ignoring title");
            }
        }

    }

    @Subscribe
    public void onOrderItemCombine(OrderItemCombineEvent oice) {
        Timber.d("COMBINE FROM ACTIVITY");
        // Request code 54321 sends CombineMealActivity's result to the combining branch of
        // onActivityResult, together with these order, meal and item ids.
        UIUtils.launchActivity(CombineMealActivity.class).parameter("orderId", "" + oice.oi.getOrderId())
                .parameter("mealId", oice.oi.getMealId()).parameter("orderItemId", oice.oi.getId())
                .launchForResult(this, 54321);

    }

    @Subscribe
    public void onNewReservation(NewReservationEvent nre) {
        Timber.d("NEW RESERVATION %s", nre.restaurantName);
        Bundle b = new Bundle();
        // Here restaurantId goes in as an int, while the other handlers put it as a string.
        b.putInt("restaurantId", nre.restaurantId);
        b.putString("restaurantName", nre.restaurantName);
        b.putString("restaurantAddress", nre.restaurantAddress);

        Fragment f = new ReservationEditorFragment();

        f.setArguments(b);
        switchContent(f);

    }

    @Subscribe
    public void onReservationSelected(ReservationSelectedEvent rse) {
        Timber.d("restaurant selected: %s", rse.reservation);
        Bundle b = new Bundle();
        b.putString("restaurantId", "" + rse.reservation.getId());
        // The fragment takes its reservation from here when the system re-creates it.
        b.putString("reservation", new Gson().toJson(rse.reservation));

        Fragment f = new ReservationDetailFragment(rse.reservation);

        f.setArguments(b);
        switchContent(f);
    }

    @Subscribe
    public void onReservations(ReservationsListEvent re) {
        Timber.d("onReservations");

        switchContent(new ReservationsListFragment());

    }

    @Subscribe
    public void onShowMenu(ShowMenuEvent sme) {
        Timber.d("show menu");
        Bundle b = new Bundle();
        // String concatenation turns a null id or name into the text null.
        b.putString("restaurantId", "" + sme.restaurantId);
        b.putString("restaurantName", "" + sme.restaurantName);

        Fragment f = new MenuFragment();

        f.setArguments(b);
        switchContent(f);

    }

    @Subscribe
    public void onFinishOrder(FinishOrderEvent foe) {
        switchContent(new BillFragment());
    }

    @Subscribe
    public void onOrderSelected(OrderSelectedEvent ose) {
        Timber.d("meal selected: order: %s", ose.order);
        Bundle b = new Bundle();

        // A null order is ignored. The bundle's remote id finds the order again when the system
        // re-creates the fragment.
        if (ose.order != null) {
            b.putString("orderRemoteId", ose.order.getRemoteId());
            Fragment f = new OrderDetailFragment(ose.order);

            f.setArguments(b);
            switchContent(f);
        }
    }

    @Subscribe
    public void onRegistration(RegistrationEvent re) {
        Timber.d("onRegistration");

        switchContent(new RegistrationFragment());
    }

    @Subscribe
    public void onSignIn(SignInEvent sie) {
        Timber.d("onSignIn");

        SignInFragment sif = new SignInFragment();

        Bundle args = new Bundle();
        // The matching finishAfter flag on SignedInEvent later decides between going back and
        // opening settings.
        args.putBoolean("finishAfter", sie.finishAfter);
        args.putString("email", sie.email);

        sif.setArguments(args);

        switchContent(sif);
    }

    @Subscribe
    public void onSignedIn(SignedInEvent sie) {
        Timber.d("onSignedIn");
        Timber.d("response: %s", sie.response);

        if (sie.response == null) {
            Timber.e("response is null");
        } else {
            // Stores the auth value and the identity fields; onSignOut removes exactly these keys.
            prefs.edit().putString("menu.mymeo.auth", sie.response.getAuth()).commit();
            prefs.edit().putLong("menu.mymeo.identity.id", sie.response.getIdentity().getId()).commit();
            prefs.edit().putString("menu.mymeo.identity.username", sie.response.getIdentity().getUsername()).commit();
            prefs.edit().putString("menu.mymeo.identity.firstName", sie.response.getIdentity().getFirstName()).commit();
            prefs.edit().putString("menu.mymeo.identity.lastName", sie.response.getIdentity().getLastName()).commit();

            // With finishAfter the screen goes back through FinishFragmentEvent. Otherwise the
            // history is cleared, the current fragment is removed and settings are shown.
            if (sie.finishAfter)
                bus.post(new FinishFragmentEvent());
            else {
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                removeCurrentFragment();
                switchContent(new SettingsFragment());
            }
        }

    }

    @Subscribe
    public void onSignOut(SignOutEvent soe) {
        Timber.d("onSignOut");

        // Keys are cleared and SignedOutEvent is posted only on a non-error status. Unlike the
        // waiter and bill calls, a thrown error here only logs and keeps the activity open.
        signOutSubscription = authenticationService.logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EndlessObserver<MyMeoResponse>() {
                    public void onNext(MyMeoResponse res) {
                        Timber.d("Response: %s", res);
                        if ("error".equals(res.getStatus()))
                            Toast.makeText(MainActivity.this, getString(R.string.failed_sign_out), Toast.LENGTH_SHORT)
                                    .show();
                        else {
                            Toast.makeText(MainActivity.this, getString(R.string.success_sign_out), Toast.LENGTH_SHORT)
                                    .show();

                            prefs.edit().remove("menu.mymeo.auth").commit();
                            prefs.edit().remove("menu.mymeo.identity.id").commit();
                            prefs.edit().remove("menu.mymeo.identity.username").commit();
                            prefs.edit().remove("menu.mymeo.identity.firstName").commit();
                            prefs.edit().remove("menu.mymeo.identity.lastName").commit();

                            bus.post(new SignedOutEvent());
                        }
                    }

                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.e(e.getMessage());
                    }
                });

    }

    @Subscribe
    public void onBillRequested(BillRequestedEvent bre) {

        // Deletes every order that is no longer opened, together with its items. The items go
        // first because their query joins Orders to find them, and the opened order is left
        // untouched.
        CursorList<OrderItem> orderItems = Query.many(OrderItem.class,
                "select oi.* from OrderItems oi, Orders o where o.state<>? and o.id=oi.orderId", "opened").get();
        ModelList.from(orderItems).deleteAll();
        orderItems.close();
        CursorList<Order> orders = Query.many(Order.class, "select * from Orders o where o.state<>?", "opened").get();
        ModelList.from(orders).deleteAll();
        orders.close();

        bus.post(new RefreshContentEvent());

    }

    @Subscribe
    public void onRate(RateEvent re) {

        RateFragment rf = new RateFragment();

        Bundle args = new Bundle();
        args.putBoolean("leaveAfter", re.leaveAfter);

        rf.setArguments(args);
        switchContent(rf);
    }

    @Subscribe
    public void onSettings(SettingsEvent se) {
        Timber.d("onSettings");

        SettingsFragment sf = new SettingsFragment();

        Bundle args = new Bundle();
        args.putBoolean("finishAfter", se.finishAfter);

        sf.setArguments(args);

        switchContent(sf);
    }

    @Subscribe
    public void onChooseSideDish(ChooseSideDishEvent csde) {
        Timber.d("onChooseSideDish");

        ChooseSideDishFragment csdf = new ChooseSideDishFragment(csde.meal);

        Bundle args = new Bundle();
        args.putString("restaurantId", csde.meal.getRestaurantId());
        // The fragment takes its meal from here when the system re-creates it.
        args.putString("meal", new Gson().toJson(csde.meal));

        // Text that cannot be parsed, or null, leaves -1: "12" gives 12 and "abc" gives -1.
        long sdcid = -1;
        try {
            sdcid = Long.parseLong(csde.sideDishCategory);
        } catch (Exception e) {
            Log.d("MainActivity", "Failed to parse side dish category id");
        }

        args.putLong("sideDishCategoryId", sdcid);

        csdf.setArguments(args);

        switchContent(csdf);
    }

    @Subscribe
    public void onRefreshMenu(RefreshMenuEvent rme) {
        setupMenu();
    }

    @Subscribe
    public void onGoBack(GoBackEvent gbe) {
        goBack();
    }

    @Subscribe
    public void onFinishFragment(FinishFragmentEvent ffe) {
        // The back step happens before nextEvent is posted, so the follow-up handler acts on the
        // screen that is left after going back.
        goBack();

        if (ffe.nextEvent != null)
            bus.post(ffe.nextEvent);
    }


}
