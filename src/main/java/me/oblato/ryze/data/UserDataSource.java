package me.oblato.ryze.data;

import com.google.gson.Gson;

import io.a.i_2;

import java.util.List;

import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.BuyLogItem;
import me.oblato.ryze.data.model.IndexInfo;
import me.oblato.ryze.data.model.ShareMember;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;

public class UserDataSource {
    private ApiService api;
    private Gson gson;

    public UserDataSource(ApiService api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    public i_2<List<ShareMember>> loadRecords() {
        return api.getShareRank().a(MainScheduler.get());
    }

    public i_2<List<BuyLogItem>> loadCategories() {
        return api.getBuyLog().a(MainScheduler.get());
    }

    public i_2<IndexInfo> loadSummary() {
        return api.getIndex().a(MainScheduler.get());
    }

    public i_2<AlmanacDay> loadDetail(String constellation) {
        return api.getConstellation(constellation);
    }

    public io.a.b_2 submitTags(int userId, String userDes, List<String> tags) {
        return api.submitReport(userId, userDes, 0, gson.toJson(tags)).a(MainScheduler.get());
    }
}
