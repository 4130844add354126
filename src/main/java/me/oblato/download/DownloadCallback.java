package me.oblato.download;

/**
 * A {@link DownloadListener} that is told of a cancelled download instead of its start.
 */
public abstract class DownloadCallback implements DownloadListener {

    @Override
    public void onStart() {
    }

    public abstract void onCancelled();
}
