/*
 * Exposes Schedulers.applySchedulers as io(): results come on the main thread, subscription stays
 * where it is.
 */
package me.oblato.ryze.data.rx;

import me.oblato.ryze.data.remote.Schedulers;

public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> Schedulers.Scheduler<T> io() {
        return Schedulers.applySchedulers();
    }
}
