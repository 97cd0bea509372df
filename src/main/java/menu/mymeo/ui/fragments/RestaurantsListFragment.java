/*
 * Shows restaurants loaded from RestaurantsDatabase in a two-line list and turns a tap into a
 * RestaurantSelectedEvent on the bus. onCreateView binds views, injects the database, builds the
 * adapter and starts the load, and each emitted list replaces the adapter's contents. The
 * subscription is kept so onDestroyView can stop updates once the views are gone.
 * onActivityCreated sets the screen title when the host is a BaseActivity.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.Restaurant;
import menu.mymeo.core.utils.JavaUtils;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.RestaurantSelectedEvent;

import rx.Subscription;

import timber.log.Timber;

/**
 * Lists the visible restaurants, each with its name and address. A tapped restaurant is posted on
 * the bus.
 */
@SuppressWarnings("unused")

public class RestaurantsListFragment extends BaseFragment {

    /**
     * All restaurants come as one list, cached under this key.
     */
    private static final int ALL_RESTAURANTS = 0;

    @InjectView(R.id.list) ListView list;
    @Inject
    RestaurantsDatabase restaurantsDatabase;


    ArrayAdapter<Restaurant> adapter;
    private Subscription request;


    /**
     * A public no-argument constructor lets the system recreate the fragment.
     */
    public RestaurantsListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_restaurants_list, container, false);
        // Views are bound before the adapter is set, and the database is injected before refresh
        // uses it; swapping these steps would leave list or restaurantsDatabase null.
        ButterKnife.inject(this, v);
        MyMeoApplication.get(getActivity()).inject(this);

        // simple_list_item_2 provides text1 and text2. The base getView fills text1 with the
        // item's toString, which the override then replaces.
        adapter = new ArrayAdapter<Restaurant>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Restaurant r = getItem(position);
                // Uses the name localized for the default locale's string, such as en_US, when
                // JavaUtils.empty reports the plain name empty.
                String name = JavaUtils.empty(r.getName())
                        ? r.getLocalization(Restaurant.NAME, Locale.getDefault().toString()) : r.getName();
                ((TextView) row.findViewById(android.R.id.text1)).setText(name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(r.getAddress());
                return row;
            }
        };
        list.setAdapter(adapter);

        refresh();

        return v;
    }


    @OnItemClick(R.id.list)
    void onRestaurantClick(int position) {
        // Takes the restaurant from the adapter's current contents, which the latest emitted list
        // has replaced.
        Restaurant r = adapter.getItem(position);
        bus.post(new RestaurantSelectedEvent(r));
    }


    private void refresh() {
        // On an error, the failure is only logged and the list keeps whatever it showed.
        request = restaurantsDatabase.loadRestaurants(ALL_RESTAURANTS, new EndlessObserver<List<Restaurant>>() {

            @Override
            public void onNext(List<Restaurant> restaurants) {
                // The cached list may come first and the fresh one after it; each replaces the list.
                adapter.clear();
                adapter.addAll(restaurants);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Timber.e(e.getMessage());
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Unsubscribing here stops onNext from filling the adapter after the views are destroyed;
        // request is still null if refresh never ran.
        if (request != null) request.unsubscribe();
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hosts of any other type get no title change.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity ma = (BaseActivity) getActivity();
            ma.showTitle(getResources().getString(R.string.restaurants_list));
        }
    }

}
