package me.oblato.ryze.data;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.SkillDetail2;
import me.oblato.ryze.data.model.SkillEditModel;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.remote.ApiService;
import me.oblato.ryze.data.remote.MainScheduler;

/**
 * Skills (the kinds of service) and the services masters offer under them.
 */
public class ServiceRepository {
    private final ApiService api;
    private final Gson gson;

    public ServiceRepository(ApiService api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    /** every skill a master can apply for */
    public Observable<List<SkillDetail>> loadServiceTypes() {
        return api.getSkillList().compose(MainScheduler.get());
    }

    /** the signed-in master's services, in any review state */
    public Observable<List<SkillData>> loadMyServices() {
        return api.getSkills().compose(MainScheduler.get());
    }

    /** the signed-in master's approved services, in their order */
    public Observable<List<SkillData>> loadServiceCategories() {
        return api.getSkillsByStatus(1).compose(MainScheduler.get());
    }

    public Observable<SkillEditModel> getServiceSettings(int skillId) {
        return api.getSkillDetail(skillId).compose(MainScheduler.get());
    }

    /** applies for a skill; the service goes to review */
    public Completable submitService(int skillId, SkillEditModel model) {
        return api.createSkill(skillId, model.getCover(), model.getPrice(), model.getLabelText(),
                model.getDiscount(), model.getIntro()).compose(MainScheduler.get());
    }

    /** model.getEditFlag() holds the skill id */
    public Completable updateService(SkillEditModel model) {
        return api.updateSkill(model.getEditFlag(), model.getPrice(), model.getIntro(), model.getLabelText(),
                model.getCover()).compose(MainScheduler.get());
    }

    /** saves a service's price, labels and whether it is online */
    public Completable createService(SkillData skill) {
        return api.updateSkillOnline(skill.getSkillId(), skill.getPrice(), skill.getLabelText(), skill.isOpen())
                .compose(MainScheduler.get());
    }

    public Completable saveServiceOrder(List<Integer> skillIds) {
        return api.updateSkillOrder(gson.toJson(skillIds)).compose(MainScheduler.get());
    }

    public Observable<SkillDetail2> getServiceDetail(int serviceId) {
        return api.getServerDetail(serviceId).compose(MainScheduler.get());
    }

    /** the comments on a service */
    public Observable<List<CommentItem>> loadServicePage(int serviceId, int page) {
        return api.getComments(serviceId, page).compose(MainScheduler.get());
    }

    /** services of a skill; sort 0 by sales, 1 newest, 2 by price; gender -1 for any; any of the labels */
    public Observable<List<UserSkill>> searchServices(int page, int skillId, int sort, int gender,
                                                      Set<String> labels, Set<String> moreLabels) {
        List<String> all = new ArrayList<>();
        if (labels != null) {
            all.addAll(labels);
        }
        if (moreLabels != null) {
            all.addAll(moreLabels);
        }
        return api.getServerList(page, skillId, sort, gender, gson.toJson(all)).compose(MainScheduler.get());
    }

    /** the first service of a user, shown above a chat with them */
    public Observable<SkillSummary> getServiceByName(String userId) {
        return api.getMainServer(userId).compose(MainScheduler.get());
    }
}
