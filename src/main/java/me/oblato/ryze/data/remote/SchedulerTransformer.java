/*
 * Wraps Completable, Observable and Single streams with two callbacks: one run when a subscriber
 * subscribes, and one run once when the stream completes, fails or is disposed. Implementing all
 * three transformer interfaces lets one instance be passed to compose on any of those types.
 */
package me.oblato.ryze.data.remote;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SchedulerTransformer<T>
        implements CompletableTransformer, ObservableTransformer<T, T>, SingleTransformer<T, T> {

    /**
     * Receives the Disposable at subscribe time, before the upstream starts emitting.
     */
    private final Consumer<Disposable> subscribeScheduler;

    private final Action observeScheduler;

    public SchedulerTransformer(Consumer<Disposable> subscribeScheduler,
                                Action observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // doFinally runs the action after onComplete or onError, or on dispose.
        return upstream.doOnSubscribe(subscribeScheduler).doFinally(observeScheduler);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnSubscribe(subscribeScheduler).doFinally(observeScheduler);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.doOnSubscribe(subscribeScheduler).doFinally(observeScheduler);
    }

}
