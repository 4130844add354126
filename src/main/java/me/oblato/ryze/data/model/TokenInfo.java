/*
 * Holds the upload token that MediaUploader passes to UploadManager.put for each upload.
 */
package me.oblato.ryze.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取上传内容的允许Token。
 */
public class TokenInfo {
    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }

}
