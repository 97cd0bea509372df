/*
 * Fetches the reservation list from ReservationsService with the same replay-then-share scheme as
 * MenuDatabase. Here there is one cached list and at most one pending request instead of per-key
 * maps. loadReservations replays the cache, then joins the request in flight or starts one whose
 * EndObserver stores each emitted list and clears the request when it ends.
 */
package menu.mymeo.core.data;

import java.util.List;

import javax.inject.Inject;

import menu.mymeo.core.data.rx.EndObserver;
import menu.mymeo.core.data.services.ReservationsService;
import menu.mymeo.core.data.transforms.ReservationsResponseToList;
import menu.mymeo.core.model.Reservation;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.util.functions.Func1;

public class ReservationsDatabase {
	/**
	 * Stays null until the first emission; after that, every load first receives the last stored
	 * list.
	 */
	private       List<Reservation>             reservationsCache    = null;
	/**
	 * Non-null only while a fetch is in flight; concurrent loads share it, and ending resets it so
	 * the next load fetches again.
	 */
	private       PublishSubject<List<Reservation>>             reservationsRequest = null;
	private final ReservationsService reservationsService;

	@SuppressWarnings("unused") // Used by Dagger generated code.
	@Inject
	public ReservationsDatabase(ReservationsService reservationsService) {
		this.reservationsService = reservationsService;
	}

	public Subscription loadReservations(final Observer<List<Reservation>> observer) {
		List<Reservation> cached = this.reservationsCache;
		if (cached != null) {
			observer.onNext(cached);
		}

		PublishSubject<List<Reservation>> request = this.reservationsRequest;
		Subscription subscription;
		if (request != null) {
			subscription = request.subscribe(observer);
		} else {
			request = PublishSubject.create();
			this.reservationsRequest = request;
			subscription = request.subscribe(observer);

			request.subscribe(new EndObserver<List<Reservation>>() {
				@Override
				public void onEnd() {
					ReservationsDatabase.this.reservationsRequest = null;
				}

				@Override
				public void onNext(List<Reservation> reservations) {
					ReservationsDatabase.this.reservationsCache = reservations;
				}
			});

			reservationsService.getReservations()
					.map(new ReservationsResponseToList())
					.flatMap(new Func1<List<Reservation>, Observable<Reservation>>() {
						@Override
						public Observable<Reservation> call(List<Reservation> reservations) {
							return Observable.from(reservations);
						}
					})
					.filter(new Func1<Reservation, Boolean>() {
						@Override
						public Boolean call(Reservation reservation) {
							// Accepts every reservation, so the list that toList rebuilds holds
							// the same elements as the transform's output.
							return true;
						}
					})
					.toList()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(request);
		}
		return subscription;
	}
}
