package me.oblato.ryze.data;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.HomeConfig;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;

/**
 * Quick tests: the customer buys one, fills in the question, a master takes and answers it.
 */
public class ConsultRepository {
    private final ApiService api;
    private final Gson gson;

    public ConsultRepository(ApiService api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /** the quick tests on sale, their categories and subjects */
    public Observable<HomeConfig> loadConsults() {
        return api.getShanceInfo();
    }

    /** the comments on a quick test */
    public Observable<List<CommentItem>> loadConsultPage(int quickId, int page) {
        return api.getSccomments(quickId, page).compose(MainScheduler.get());
    }

    /** buys a quick test: an unpaid order */
    public Observable<OrderInfo> getConsult(int quickId) {
        return api.createScOrder(quickId).compose(MainScheduler.get());
    }

    /** the customer's question on a paid order */
    public Completable submitConsult(int orderId, Order2 question, String note) {
        return api.saveShanceInfo(orderId, gson.toJson(question), note).compose(MainScheduler.get());
    }

    /** the customer's orders */
    public Observable<List<OrderInfo>> loadMessages(int page) {
        return api.getClientShances(page).compose(MainScheduler.get());
    }

    /** the orders the master took */
    public Observable<List<OrderInfo>> loadReplies(int page) {
        return api.getBusinessShances(page).compose(MainScheduler.get());
    }

    /** questions waiting for a master */
    public Observable<List<ApplyResult>> loadOffers(int page) {
        return api.getGroundShances(page).compose(MainScheduler.get());
    }

    /** an order the master took */
    public Observable<OrderInfo> getConsultDetail(int orderId) {
        return api.getBusinessShance(orderId).compose(MainScheduler.get());
    }

    /** one of the customer's orders */
    public Observable<OrderInfo> getConsultSummary(int orderId) {
        return api.getClientShance(orderId).compose(MainScheduler.get());
    }

    /** the master takes a waiting question */
    public Completable closeConsult(int orderId) {
        return api.setShanceOwner(orderId).compose(MainScheduler.get());
    }

    /** the master's answer */
    public Completable waitAnswer(int orderId, String content, List<String> images) {
        return api.analyzeShance(orderId, content, gson.toJson(images)).compose(MainScheduler.get());
    }

    /** the customer's evaluation; score out of 10 */
    public Completable comment(int orderId, int score, String content, boolean hide) {
        return api.evaluateShance(orderId, score, content, hide).compose(MainScheduler.get());
    }
}
