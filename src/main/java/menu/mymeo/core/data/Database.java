/*
 * Shares a single pending request per key among all observers and caches the last list each
 * request emitted. load replays any cached list to the new observer, then subscribes it to the
 * key's PublishSubject. If no subject is pending, load creates and registers one, and adds an
 * internal observer that stores each emitted list and drops the pending entry when the stream
 * ends.
 */
package menu.mymeo.core.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import menu.mymeo.core.data.rx.EndObserver;

import rx.Observer;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class Database<KEY, VALUE> {
	private final Map<KEY, List<VALUE>> cache = new LinkedHashMap<KEY, List<VALUE>>();
	private final Map<KEY, PublishSubject<List<VALUE>>> requests = new LinkedHashMap<KEY, PublishSubject<List<VALUE>>>();

	public Subscription load(final KEY section, final Observer<List<VALUE>> observer) {
		List<VALUE> cached = this.cache.get(section);
		if (cached != null) {
			// The cached list is delivered synchronously, so an observer can get onNext twice: the
			// old list now, then a fresh one.
			observer.onNext(cached);
		}

		PublishSubject<List<VALUE>> request = this.requests.get(section);
		Subscription subscription;
		if (request != null) {
			subscription = request.subscribe(observer);
		} else {
			request = PublishSubject.create();
			this.requests.put(section, request);
			subscription = request.subscribe(observer);

			request.subscribe(new EndObserver<List<VALUE>>() {
				@Override
				public void onEnd() {
					Database.this.requests.remove(section);
				}

				@Override
				public void onNext(List<VALUE> values) {
					Database.this.cache.put(section, values);
				}
			});
		}
		return subscription;
	}
}
