package menu.mymeo.core.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import menu.mymeo.core.data.rx.EndObserver;

import rx.Observer;
import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Shares one request per key. A cached list is replayed at once, then the observer joins the
 * pending request if there is one.
 */
public class Database<KEY, VALUE> {
	private final Map<KEY, List<VALUE>> galleryCache = new LinkedHashMap<KEY, List<VALUE>>();
	private final Map<KEY, PublishSubject<List<VALUE>>> galleryRequests = new LinkedHashMap<KEY, PublishSubject<List<VALUE>>>();

	public Subscription load(final KEY section, final Observer<List<VALUE>> observer) {
		List<VALUE> images = this.galleryCache.get(section);
		if (images != null) {
			// The cached value is sent synchronously, before any fresh one, so an observer can get
			// onNext twice.
			observer.onNext(images);
		}

		PublishSubject<List<VALUE>> galleryRequest = this.galleryRequests.get(section);
		Subscription subscription;
		if (galleryRequest != null) {
			subscription = galleryRequest.subscribe(observer);
		} else {
			galleryRequest = PublishSubject.create();
			this.galleryRequests.put(section, galleryRequest);
			subscription = galleryRequest.subscribe(observer);

			// Internal observer that keeps the cache current and removes the pending entry once
			// the request ends, so a later load starts a new one.
			galleryRequest.subscribe(new EndObserver<List<VALUE>>() {
				@Override
				public void onEnd() {
					Database.this.galleryRequests.remove(section);
				}

				@Override
				public void onNext(List<VALUE> images) {
					Database.this.galleryCache.put(section, images);
				}
			});
		}
		return subscription;
	}
}
