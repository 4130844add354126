package me.oblato.ryze.data.remote;

/**
 * The repositories' threading: {@link Schedulers#applySchedulers()} under the names they use.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static <T> Schedulers.Scheduler<T> get() {
        return Schedulers.applySchedulers();
    }

    public static <T> Schedulers.Scheduler<T> apply() {
        return Schedulers.applySchedulers();
    }

    public static <T> Schedulers.Scheduler<T> applySchedulers() {
        return Schedulers.applySchedulers();
    }

    public static <T> Schedulers.Scheduler<T> transformer() {
        return Schedulers.applySchedulers();
    }
}
