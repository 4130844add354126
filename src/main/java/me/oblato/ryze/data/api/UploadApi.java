package me.oblato.ryze.data.api;

import io.reactivex.Observable;

import me.oblato.ryze.data.model.TokenInfo;
import me.oblato.ryze.data.remote.ApiService;

/**
 * Upload tokens for {@link me.oblato.ryze.data.MediaUploader}.
 */
public class UploadApi {
    private final ApiService api;

    public UploadApi(ApiService api) {
        this.api = api;
    }

    /** @param video 1 for a video upload, null otherwise */
    public Observable<TokenInfo> getUploadToken(Integer video) {
        return api.getQiniuToken(video);
    }
}
