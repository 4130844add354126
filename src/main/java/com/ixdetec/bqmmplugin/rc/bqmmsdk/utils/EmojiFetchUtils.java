/*
 * Resolves a list of emoji codes into Emoji objects. Codes whose image path is already known are
 * answered from the local PackageStore, and the rest are fetched from the server. Missing codes
 * are requested through EmojiCodeApi, converted with EmojiBeanConverter and handed to
 * DownloadCenter, whose callback completes the request. mergeEmojis then rebuilds the result in
 * the caller's original code order, so the callback gets one entry per input code, duplicates
 * included.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.DownloadCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.IFetchEmojisByCodeListCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.request.emoticon.EmojiCodeApi;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EmojiFetchUtils {
    public static void fetchEmojis(final List<String> codes, final IFetchEmojisByCodeListCallback callback) {
        // An empty list returns without calling either callback method.
        if (codes.size() == 0) {
            return;
        }
        PackageStore packageStore = PackageStore.getInstance();

        // Duplicates are dropped before lookup so each code is fetched once. The HashSet loses the
        // order, which mergeEmojis restores from codes.
        List<String> distinctCodes = new ArrayList<>(new HashSet<>(codes));
        List<String> needFetch = new ArrayList<>();
        List<Emoji> localEmojis = new ArrayList<>();
        for (int i = 0; i < distinctCodes.size(); i++) {
            String emojiCode = distinctCodes.get(i);
            List<Emoji> emojis = packageStore.findEmojisByCode(emojiCode);
            // A code counts as local only if its first stored match has a non-empty image path;
            // otherwise it is fetched even when the store knows it.
            if (emojis == null || emojis.size() <= 0 || TextUtils.isEmpty(emojis.get(0).getPathofImage())) {
                needFetch.add(emojiCode);
            } else {
                localEmojis.add(emojis.get(0));
            }
        }
        // When every distinct code was found locally, the callback fires synchronously on the
        // calling thread.
        if (localEmojis.size() == distinctCodes.size()) {
            callback.onSuccess(mergeEmojis(codes, localEmojis));
        } else {
            fetchEmojisFromServer(needFetch, new DownloadCallback() {
                @Override
                public void onSuccess(List<Emoji> notFetchedEmojis) {
                    // Downloaded emojis join the local ones before merging. For example, codes [a,
                    // b, a] with a local yield [a, b, a] once b arrives.
                    localEmojis.addAll(notFetchedEmojis);
                    callback.onSuccess(mergeEmojis(codes, localEmojis));
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError(error);
                }
            });
        }
    }

    private static void fetchEmojisFromServer(List<String> codes, final DownloadCallback callback) {
        new EmojiCodeApi().requestEmojisByCodes(codes, new TypedCallback<Emoticon>() {
            @Override
            public void onResponse(ApiResponse<Emoticon> response) {
                // Code 0 marks success. An empty list on a success response is still reported as
                // an error carrying the server message.
                if (response.getCode().intValue() == 0) {
                    List<Emoticon> list = response.getList();
                    if (list == null || list.size() == 0) {
                        callback.onError(new Exception(response.getMessage()));
                        return;
                    }
                    List<Emoji> emojis = new ArrayList();
                    for (Emoticon emoticon : list) {
                        Emoji emoji = EmojiBeanConverter.toEmoji(emoticon);
                        emojis.add(emoji);
                    }
                    // DownloadCenter receives the same callback, so success is reported only after
                    // it has finished with the emojis.
                    DownloadCenter.getInstance().downloadEmojis(emojis, callback);
                } else {
                    callback.onError(new Exception(response.getMessage()));
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    /**
     * For each input code, takes the first emoji with an equal code, or a bare Emoji holding only
     * the code when none matches, so the output length always equals codes.size().
     */
    private static List<Emoji> mergeEmojis(List<String> codes, List<Emoji> localEmojis) {
        List<Emoji> mergeEmojis = new ArrayList<>();
        for (String code : codes) {
            boolean hadAdd = false;
            for (Emoji localEmoji : localEmojis) {
                if (TextUtils.equals(localEmoji.getEmoCode(), code)) {
                    mergeEmojis.add(localEmoji);
                    hadAdd = true;
                    break;
                }
            }
            if (!hadAdd) {
                Emoji tempEmoji = new Emoji();
                tempEmoji.setEmoCode(code);
                mergeEmojis.add(tempEmoji);
            }
        }
        return mergeEmojis;
    }
}
