package me.oblato.ryze.data.remote;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import me.oblato.ryze.data.AccountManager;

/**
 * The presenters' stream threading: results on the main thread. The work stays where it was
 * subscribed: a repository or a blocking source already put it on the io pool (MainScheduler), and
 * a loading view shown on subscribe stays on the main thread.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static final class Scheduler<T> implements ObservableTransformer<T, T>, CompletableTransformer,
            SingleTransformer<T, T>, MaybeTransformer<T, T> {
        private final io.reactivex.Scheduler work;

        Scheduler() {
            this(io.reactivex.schedulers.Schedulers.io());
        }

        /** {@code work} null: subscribes where it is, only the results come on the main thread */
        Scheduler(io.reactivex.Scheduler work) {
            this.work = work;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return (work == null ? upstream : upstream.subscribeOn(work)).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return (work == null ? upstream : upstream.subscribeOn(work)).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return (work == null ? upstream : upstream.subscribeOn(work)).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return (work == null ? upstream : upstream.subscribeOn(work)).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /** Injection target of the component's PendingListenerModule. */
    public static class PendingListener {
        @Inject
        public AccountManager accountManager;
    }

    public static <T> Scheduler<T> applySchedulers() {
        return new Scheduler<>(null);
    }

    public static <T> Scheduler<T> accountTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyCompletableSchedulers() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyDefault() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyForList() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyIo() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyLoginSchedulers() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> applyMain() {
        return new Scheduler<>(null);
    }

    public static <T> Scheduler<T> asyncMain() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> completable() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forAccount() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forCompletable() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forDatabase() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forList() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forNetwork() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forObservable() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forRefresh() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forRequest() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> forSubmit() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> fortuneTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> io() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> ioMain() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> loadTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> main() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> mainThread() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> orderTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> quickTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> serviceTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> singleMain() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> submitTransformer() {
        return applySchedulers();
    }

    public static <T> Scheduler<T> transformer() {
        return applySchedulers();
    }
}
