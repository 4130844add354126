package me.oblato.ryze.data;

import android.content.Context;

import com.google.gson.Gson;

import io.a.i_2;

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

    public io.a.b_2 submitAmount(int skillId, float amount) {
        return api.sendSeedGift(skillId, 0, amount).a(MainScheduler.get());
    }

    public io.a.b_2 submitText(int skillId, String content) {
        return api.createSeedComment(skillId, content).a(MainScheduler.get());
    }

    public io.a.b_2 submitList(String content, List<String> photos) {
        return api.createSeed(content, gson.toJson(photos)).a(MainScheduler.get());
    }

    public i_2<List<CircleDetailInfo>> loadItems(int seedId) {
        return api.listSeeds(seedId).a(MainScheduler.get());
    }

    public i_2<List<CircleDetailInfo>> loadPage(int seedId, int page) {
        return api.getSeedsOf(seedId, page).a(MainScheduler.get());
    }

    public i_2<PayResult> loadAmountDetail(int page, int seedId, float amount) {
        return api.sendSeedGiftForResult(page, seedId, amount, true);
    }

    public io.a.b_2 deleteItem(int seedId) {
        return api.praiseSeed(seedId).a(MainScheduler.get());
    }

    public i_2<List<CommentItem>> loadPagedItems(int seedId, int page) {
        return api.getScomments(seedId, page).a(MainScheduler.get());
    }

    public io.a.b_2 removeItem(int seedId) {
        return api.unpraiseSeed(seedId).a(MainScheduler.get());
    }
}
