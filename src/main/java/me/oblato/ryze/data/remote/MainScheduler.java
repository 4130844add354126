package me.oblato.ryze.data.remote;

/**
 * The repositories' threading: work on the io pool, results on the main thread, under the names they use.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static <T> Schedulers.Scheduler<T> get() {
        return new Schedulers.Scheduler<>();
    }

    public static <T> Schedulers.Scheduler<T> apply() {
        return new Schedulers.Scheduler<>();
    }

    public static <T> Schedulers.Scheduler<T> applySchedulers() {
        return new Schedulers.Scheduler<>();
    }

    public static <T> Schedulers.Scheduler<T> transformer() {
        return new Schedulers.Scheduler<>();
    }
}
