/*
 * Passes onSubscribe, onNext and onError through to a wrapped RxJava Observer.
 */
package me.oblato.ryze.util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer代理
 */
public class DelegatingObserver<T> implements Observer<T> {


    /**
     * Set once in the constructor and read by every forwarding callback.
     */
    Observer<T> delegate;

    public DelegatingObserver(Observer<T> observer) {
        delegate = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        delegate.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onComplete() {

    }

}
