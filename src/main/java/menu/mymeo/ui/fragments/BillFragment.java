package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import menu.mymeo.R;
import menu.mymeo.ui.constants.IntentConstants;

/**
 * The bill: the orders screen with two tabs, the current order (tab 0) and the past orders (tab 1).
 * The int argument menu.mymeo.selectedTabId picks the tab it opens on.
 */
public class BillFragment extends OrdersFragment {

    private static final int TAB_CURRENT_ORDER = 0;

    private static final int TAB_PAST_ORDERS = 1;

    private View currentOrderTab;

    private View pastOrdersTab;

    private int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        currentOrderTab = v.findViewById(R.id.tab_current_order);
        pastOrdersTab = v.findViewById(R.id.tab_past_orders);
        currentOrderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(TAB_CURRENT_ORDER);
            }
        });
        pastOrdersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTab(TAB_PAST_ORDERS);
            }
        });

        if (savedInstanceState != null) {
            // The child fragment manager brings the tab's fragment back by itself.
            selectedTab = savedInstanceState.getInt(IntentConstants.BUNDLE_SELECTED_TAB_ID, TAB_CURRENT_ORDER);
            markTab();
        } else {
            showTab(getArguments() != null
                    ? getArguments().getInt(IntentConstants.BUNDLE_SELECTED_TAB_ID, TAB_CURRENT_ORDER)
                    : TAB_CURRENT_ORDER);
        }
        return v;
    }

    private void showTab(int tab) {
        selectedTab = tab;
        Fragment content = tab == TAB_PAST_ORDERS ? new PastOrdersFragment() : new CurrentOrderFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.tab_content, content).commit();
        markTab();
    }

    private void markTab() {
        currentOrderTab.setSelected(selectedTab != TAB_PAST_ORDERS);
        pastOrdersTab.setSelected(selectedTab == TAB_PAST_ORDERS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(IntentConstants.BUNDLE_SELECTED_TAB_ID, selectedTab);
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_bill);
    }

    /**
     * The tabs' fragments ask to keep the current title when they resume; they are not the content,
     * so the host asks this fragment.
     */
    @Override
    public boolean ignoreTitle() {
        return true;
    }
}
