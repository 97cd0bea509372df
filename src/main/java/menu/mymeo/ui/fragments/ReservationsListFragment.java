/*
 * Lists the stored reservations and reloads them on creation, on a refresh click and on each
 * ReservationStateUpdated bus event. Every reload goes through refresh(), which asks
 * ReservationsDatabase for the list and replaces the adapter's contents when the list arrives.
 * Tapping a row posts a ReservationSelectedEvent with that reservation on the bus. The latest load
 * is cancelled when the view is destroyed.
 */
package menu.mymeo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import menu.mymeo.R;
import menu.mymeo.core.data.ReservationsDatabase;
import menu.mymeo.core.data.rx.EndlessObserver;
import menu.mymeo.core.model.Reservation;
import menu.mymeo.ui.MyMeoApplication;
import menu.mymeo.ui.adapters.ReservationsListAdapter;
import menu.mymeo.ui.android.activities.BaseActivity;
import menu.mymeo.ui.android.fragments.BaseFragment;
import menu.mymeo.ui.events.ReservationSelectedEvent;
import menu.mymeo.ui.events.ReservationStateUpdated;

import rx.Subscription;

import timber.log.Timber;

@SuppressWarnings("unused")

public class ReservationsListFragment extends BaseFragment {

    @InjectView(R.id.menu_list) ListView list;
    @Inject
    ReservationsDatabase reservationsDatabase;


    ReservationsListAdapter adapter;
    private Subscription request;


    public ReservationsListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reservations_list, container, false);
        ButterKnife.inject(this, v);
        // Injection must come before refresh(), which reads reservationsDatabase.
        MyMeoApplication.get(getActivity()).inject(this);

        // The adapter is created before refresh(), so onNext always has an adapter to fill.
        adapter = new ReservationsListAdapter(getActivity());
        list.setAdapter(adapter);

        refresh();

        return v;
    }


    @OnItemClick(R.id.menu_list)
    void onMenuItemClick(int position) {
        Reservation reservation = (Reservation) adapter.getItem(position);
        // Other components receive the selection through the bus rather than a direct call.
        bus.post(new ReservationSelectedEvent(reservation));
    }


    @OnClick(R.id.refresh)
    public void onRefresh() {
        refresh();
    }


    @Subscribe
    public void onUpdate(ReservationStateUpdated rsu) {
        refresh();
    }


    private void refresh() {
        // onNext clears the adapter before adding, so each result replaces the list instead of
        // appending to it.
        request = reservationsDatabase.loadReservations(new EndlessObserver<List<Reservation>>() {

            @Override
            public void onNext(List<Reservation> reservations) {
                adapter.clear();
                adapter.addAll(reservations);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the list keeps whatever it showed before.
                e.printStackTrace();
                Timber.e(e.getMessage());
            }
        });
    }


    @Override
    public void onDestroyView() {
        // The pending load is cancelled before the views are released, so onNext does not fill an
        // adapter whose list is gone.
        if (request != null) request.unsubscribe();
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set only when the host is a BaseActivity; any other host keeps its own
        // title.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity ma = (BaseActivity) getActivity();
            ma.showTitle(getResources().getString(R.string.restaurants_list));
        }
    }

}
