/*
 * Adapts three upstream types by handing each one the same consumer through the upstream's own
 * method and returning that call's result. The presenters build it with a consumer that registers
 * every object it receives in their container.
 */
package me.ele.jarvis_core.expansion;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public class LifecycleTransformer<T> implements
    CompletableTransformer,
    ObservableTransformer<T, T>, SingleTransformer<T, T> {
  private final Consumer<Disposable> disposableConsumer;

  public LifecycleTransformer(Consumer<Disposable> disposableConsumer) {
    this.disposableConsumer = disposableConsumer;
  }

  @Override public io.reactivex.CompletableSource apply(io.reactivex.Completable upstream) {
    return upstream.doOnSubscribe(disposableConsumer);
  }

  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.doOnSubscribe(disposableConsumer);
  }

  @Override public SingleSource<T> apply(Single<T> upstream) {
    return upstream.doOnSubscribe(disposableConsumer);
  }
}
