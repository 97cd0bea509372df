/*
 * Lets the user pick an order item to combine with a given order item, then returns the choice to
 * the caller. The order id, order item id, meal id and selected meal ids arrive as extras. A
 * selectable CurrentOrderFragment is shown under a contextual action mode while the sliding menu
 * is locked. Picking an item (an OrderItemSelectedEvent on the bus) links it to this order item,
 * saves it and finishes with RESULT_OK. Leaving the action mode also finishes with RESULT_OK,
 * while a Back press that goBack cannot handle finishes with RESULT_CANCELED.
 */
package menu.mymeo.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import menu.mymeo.R;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.events.OrderItemSelectedEvent;
import menu.mymeo.ui.events.RefreshSelectedMeals;
import menu.mymeo.ui.fragments.CurrentOrderFragment;
import menu.mymeo.ui.utils.BundleInjector;
import menu.mymeo.ui.utils.InjectBundle;

import se.emilsjolander.sprinkles.Model;

import timber.log.Timber;

public class CombineMealActivity extends BaseActivity {
    @InjectBundle
    private String orderId;
    @InjectBundle
    private long orderItemId;
    @InjectBundle
    private long mealId;
    @InjectBundle
    private ArrayList<Integer> selectedMeals;
    private ActionMode mActionMode;

    public CombineMealActivity() {
        super(R.string.app_name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.inject(this);
        BundleInjector.inject(this, getIntent().getExtras());
        BundleInjector.inject(this, savedInstanceState);

        // Guarantees a non-null list for the fragment arguments and the result extras when neither
        // bundle supplied one.
        if (selectedMeals == null) {
            selectedMeals = new ArrayList<>();
        }
        showBack();

        CurrentOrderFragment mf = new CurrentOrderFragment();

        Bundle b = new Bundle();
        b.putLong("orderItemId", orderItemId);
        b.putIntegerArrayList("selectedMeals", selectedMeals);
        b.putBoolean("selectable", true);
        mf.setArguments(b);
        this.switchContent(mf, false);

        showTitle(this.getResources().getString(R.string.menu));

        // The action mode is the screen's exit control: closing it ends the activity with a
        // result, and the sliding menu stays disabled until then.
        mActionMode = this.startActionMode(mActionModeCallback);
        mActionMode.setTitle(R.string.select_meal_title);

        getSlidingMenu().setSlidingEnabled(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only selectedMeals is written here; the other injected fields are read again from the
        // intent extras, which survive recreation.
        savedInstanceState.putIntegerArrayList("selectedMeals", selectedMeals);
    }

    @Subscribe
    public void onOrderItemSelected(OrderItemSelectedEvent e) {
        Timber.d("selected %s", e.orderItem);
        if (e.orderItem == null) {
            Timber.e("selected meal is null");
            return;
        }
        // Links the picked item to this activity's order item by storing its id as text, so an
        // orderItemId of 42 becomes the relatedId "42".
        e.orderItem.setRelatedId(orderItemId + "");
        // The result is sent only after the asynchronous save reports completion, so the caller
        // does not act on a relatedId that is not yet stored.
        e.orderItem.saveAsync(new Model.OnSavedCallback() {
            @Override
            public void onSaved() {
                bus.post(new RefreshSelectedMeals(selectedMeals));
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
        });
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.contextual_side_dish, menu);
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

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field stops dispatchKeyEvent from intercepting Back once the action
            // mode is gone.
            mActionMode = null;
            getSlidingMenu().setSlidingEnabled(true);

            // Ending the action mode also counts as success and returns the same extras as a
            // completed selection.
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Only the release of Back is intercepted, and only while the action mode is active; every
        // other key, and Back with no action mode, takes the normal path.
        if (mActionMode != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Timber.d("going back");
            // When goBack cannot handle the press the activity ends as cancelled, and the event is
            // still passed on after finish.
            if (!goBack()) {
                setResult(RESULT_CANCELED);
                this.finish();
                handled = super.dispatchKeyEvent(event);
            } else {
                handled = true;
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }
}
