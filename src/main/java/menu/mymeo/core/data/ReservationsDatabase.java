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

/**
 * Single-slot version of the keyed loaders: one cached list and at most one pending request.
 */
public class ReservationsDatabase {
	private       List<Reservation>             galleryCache    = null;
	private       PublishSubject<List<Reservation>>             galleryRequests = null;
	private final ReservationsService galleryService;

	@SuppressWarnings("unused") // Used by Dagger generated code.
	@Inject
	public ReservationsDatabase(ReservationsService galleryService) {
		this.galleryService = galleryService;
	}

	public Subscription loadReservations(final Observer<List<Reservation>> observer) {
		List<Reservation> images = this.galleryCache;
		if (images != null) {
			// The cached list is replayed synchronously before any fresh result.
			observer.onNext(images);
		}

		PublishSubject<List<Reservation>> galleryRequest = this.galleryRequests;
		Subscription subscription;
		if (galleryRequest != null) {
			subscription = galleryRequest.subscribe(observer);
		} else {
			galleryRequest = PublishSubject.create();
			this.galleryRequests = galleryRequest;
			subscription = galleryRequest.subscribe(observer);

			galleryRequest.subscribe(new EndObserver<List<Reservation>>() {
				@Override
				public void onEnd() {
					// Clearing the pending request lets the next call fetch again. The cached list
					// is kept.
					ReservationsDatabase.this.galleryRequests = null;
				}

				@Override
				public void onNext(List<Reservation> images) {
					ReservationsDatabase.this.galleryCache = images;
				}
			});

			galleryService.getReservations()
					.map(new ReservationsResponseToList())
					.flatMap(new Func1<List<Reservation>, Observable<Reservation>>() {
						@Override
						public Observable<Reservation> call(List<Reservation> images) {
							return Observable.from(images);
						}
					})
					.filter(new Func1<Reservation, Boolean>() {
						@Override
						public Boolean call(Reservation image) {
							return true;
						}
					})
					.toList()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(galleryRequest);
		}
		return subscription;
	}
}
