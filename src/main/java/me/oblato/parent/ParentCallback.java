/*
 * Receives the outcome on the thread that called ParentFetcher.start.
 */
package me.oblato.parent;

public interface ParentCallback {
    void onParentFetched(String name, String uid);
    void onFetchFailed();
}
