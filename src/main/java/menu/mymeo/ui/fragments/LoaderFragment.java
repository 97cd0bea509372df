package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import menu.mymeo.R;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * The progress screen shown while a request runs, e.g. while VisitActivity joins the table.
 */
public class LoaderFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loader, container, false);
    }
}
