package menu.mymeo.core.data.rx;

import rx.Observer;

import timber.log.Timber;

/**
 * An observer for UI subscribers that only cares about values: completion does nothing and a
 * failure is logged.
 */
public abstract class EndlessObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "request failed");
    }
}
