package menu.mymeo.core.data.rx;

import rx.Observer;

/**
 * An observer whose completion and failure both end in {@link #onEnd()}.
 */
public abstract class EndObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        onEnd();
    }

    @Override
    public void onError(Throwable e) {
        onEnd();
    }

    public abstract void onEnd();
}
