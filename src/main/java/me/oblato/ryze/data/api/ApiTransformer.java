package me.oblato.ryze.data.api;

import io.reactivex.ObservableTransformer;

import me.oblato.ryze.data.remote.MainScheduler;

/**
 * Threading of an upload: token request and upload off the main thread, the URL on it.
 */
public final class ApiTransformer {

    private ApiTransformer() {
    }

    public static <T> ObservableTransformer<T, T> create() {
        return MainScheduler.get();
    }
}
