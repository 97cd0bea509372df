/*
 * Keeps the drawer's single selected row and passes taps on to the hosting activity. onCreate
 * restores the selected position from saved state, and onCreateView builds the five-row list and
 * checks that row. Each tap goes through selectItem, which updates the field before it calls the
 * host back. onSaveInstanceState writes the field under the same key that onCreate reads, so a
 * recreated drawer checks the row chosen last.
 */
package menu.mymeo.ui.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import menu.mymeo.R;

/**
 * The left drawer shown in menu_frame. It lists the screens in the positions of
 * BaseActivity.switchContent(int, int): menu (or home), bill, reservations, restaurants, settings.
 * A tap calls the hosting activity back with the previous and the tapped position.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * onCreate reads and onSaveInstanceState writes under this one key; if the two used different
     * keys, the selection would be lost on recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selectedPosition";

    private ListView list;

    /**
     * Stays 0, the first row, when there is no saved state.
     */
    private int selectedPosition = 0;

    /**
     * Implemented by the activity that hosts the drawer, to switch its content.
     */
    public interface NavigationDrawerCallback {
        void switchContent(int oldPosition, int position);

        void switchContent(Fragment fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // With single choice, setItemChecked marks just one row, so checking a new row unchecks
        // the old one.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
                android.R.id.text1, new String[]{
                getString(R.string.menu),
                getString(R.string.my_bill),
                getString(R.string.reservations_list),
                getString(R.string.restaurants_list),
                getString(R.string.settings)}));
        list.setItemChecked(selectedPosition, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return list;
    }

    private void selectItem(int position) {
        // The old position is read before it is overwritten so the host gets both the screen being
        // left and the one chosen; tapping the row that is already selected passes the same value
        // twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Checks the tapped row, then casts the hosting activity to NavigationDrawerCallback; an
        // activity that does not implement it makes the cast throw ClassCastException.
        list.setItemChecked(position, true);
        ((NavigationDrawerCallback) getActivity()).switchContent(oldPosition, position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }
}
