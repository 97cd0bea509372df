/*
 * Inflates the orders layout and, once the host activity exists, hides its title if that activity
 * is a MainActivity; any other host keeps its title.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import menu.mymeo.R;
import menu.mymeo.ui.activities.MainActivity;
import menu.mymeo.ui.android.fragments.BaseFragment;

public class OrdersFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the view is not attached here; the framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_orders, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getActivity() instanceof MainActivity){
            MainActivity ma = (MainActivity)getActivity();
            ma.hideTitle();
        }
    }
}
