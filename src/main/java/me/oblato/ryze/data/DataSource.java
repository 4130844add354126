/*
 * Wraps ApiService calls for seeds: gifts, comments, creating a seed with a photo list, listing
 * and paging seeds and comments, and praising or unpraising. Every method except loadAmountDetail
 * passes its stream through MainScheduler.get().
 */
package me.oblato.ryze.data;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;

public class DataSource {
    private ApiService api;
    private Context context;
    private Gson gson;

    public DataSource(ApiService api, Context context, Gson gson) {
        this.api = api;
        this.context = context;
        this.gson = gson;
    }

    public Completable submitAmount(int skillId, float amount) {
        // Sends the gift with a fixed 0 as the second argument.
        return api.sendSeedGift(skillId, 0, amount).compose(MainScheduler.get());
    }

    public Completable submitText(int skillId, String content) {
        return api.createSeedComment(skillId, content).compose(MainScheduler.get());
    }

    public Completable submitList(String content, List<String> photos) {
        // The photo list is sent as a single JSON array string.
        return api.createSeed(content, gson.toJson(photos)).compose(MainScheduler.get());
    }

    public Observable<List<CircleDetailInfo>> loadItems(int seedId) {
        return api.listSeeds(seedId).compose(MainScheduler.get());
    }

    public Observable<List<CircleDetailInfo>> loadPage(int seedId, int page) {
        return api.getSeedsOf(seedId, page).compose(MainScheduler.get());
    }

    public Observable<PayResult> loadAmountDetail(int page, int seedId, float amount) {
        // Returned without the MainScheduler transformer; the trailing true is a fixed flag.
        return api.sendSeedGiftForResult(page, seedId, amount, true);
    }

    /**
     * Calls praiseSeed for seedId.
     */
    public Completable deleteItem(int seedId) {
        return api.praiseSeed(seedId).compose(MainScheduler.get());
    }

    public Observable<List<CommentItem>> loadPagedItems(int seedId, int page) {
        return api.getScomments(seedId, page).compose(MainScheduler.get());
    }

    /**
     * Calls unpraiseSeed for seedId.
     */
    public Completable removeItem(int seedId) {
        return api.unpraiseSeed(seedId).compose(MainScheduler.get());
    }
}
