package me.oblato.ryze.data;

import com.google.gson.Gson;

import io.reactivex.Observable;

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

    public Observable<List<ShareMember>> loadRecords() {
        return api.getShareRank().observeOn(MainScheduler.get());
    }

    public Observable<List<BuyLogItem>> loadCategories() {
        return api.getBuyLog().observeOn(MainScheduler.get());
    }

    public Observable<IndexInfo> loadSummary() {
        return api.getIndex().observeOn(MainScheduler.get());
    }

    public Observable<AlmanacDay> loadDetail(String constellation) {
        return api.getConstellation(constellation);
    }

    public io.reactivex.Completable submitTags(int userId, String userDes, List<String> tags) {
        return api.submitReport(userId, userDes, 0, gson.toJson(tags)).observeOn(MainScheduler.get());
    }
}
