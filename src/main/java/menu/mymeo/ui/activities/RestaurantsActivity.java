/*
 * Hosts the restaurant list. onCreate sets the restaurants layout, enables the back control and
 * shows a RestaurantsListFragment. The options menu is filled from the restaurants_list menu
 * resource, and the base class's result is returned.
 */
package menu.mymeo.ui.activities;

import android.os.Bundle;
import android.view.Menu;

import butterknife.ButterKnife;

import menu.mymeo.R;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.fragments.RestaurantsListFragment;

public class RestaurantsActivity extends BaseActivity {
    public RestaurantsActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurants);
        ButterKnife.inject(this);

        showBack();
        this.switchContent(new RestaurantsListFragment(), false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        super.getMenuInflater().inflate(R.menu.restaurants_list, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
