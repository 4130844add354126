package me.oblato.ryze.data;

import android.content.Context;

import com.google.gson.Gson;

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

    public io.reactivex.Completable submitAmount(int skillId, float amount) {
        return api.sendSeedGift(skillId, 0, amount).observeOn(MainScheduler.get());
    }

    public io.reactivex.Completable submitText(int skillId, String content) {
        return api.createSeedComment(skillId, content).observeOn(MainScheduler.get());
    }

    public io.reactivex.Completable submitList(String content, List<String> photos) {
        return api.createSeed(content, gson.toJson(photos)).observeOn(MainScheduler.get());
    }

    public Observable<List<CircleDetailInfo>> loadItems(int seedId) {
        return api.listSeeds(seedId).observeOn(MainScheduler.get());
    }

    public Observable<List<CircleDetailInfo>> loadPage(int seedId, int page) {
        return api.getSeedsOf(seedId, page).observeOn(MainScheduler.get());
    }

    public Observable<PayResult> loadAmountDetail(int page, int seedId, float amount) {
        return api.sendSeedGiftForResult(page, seedId, amount, true);
    }

    public io.reactivex.Completable deleteItem(int seedId) {
        return api.praiseSeed(seedId).observeOn(MainScheduler.get());
    }

    public Observable<List<CommentItem>> loadPagedItems(int seedId, int page) {
        return api.getScomments(seedId, page).observeOn(MainScheduler.get());
    }

    public io.reactivex.Completable removeItem(int seedId) {
        return api.unpraiseSeed(seedId).observeOn(MainScheduler.get());
    }
}
