/*
 * Shows the reason text from a skill's service settings and lets the user apply again. onCreate
 * registers with the router, runs visit(this) on the app component, then loads the reason into the
 * observable field that the layout binds to. Confirming opens the skill-apply route. A successful
 * result sets refused, binds this presenter's result to the activity, and closes the page.
 */
package me.oblato.ryze.presentation.skill;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;
import com.jude.router.RouteCallback;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.SkillRefuseActivityBinding;

public class SkillRefusePresenter extends FizzPresenter<SkillRefuseActivityBinding> {

    ServiceRepository repository;

    SkillDetail skill;

    public final ObservableField<String> reason = new ObservableField<>();

    /**
     * Becomes true only when the apply route reports success, just before the result is bound and
     * the page closes.
     */
    boolean refused;

    private void loadReason() {
        // skill must already be set, because its id is read here, during onCreate.
        repository.getServiceSettings(skill.getSkillId())
            .compose(observable())
            .compose(Schedulers.ioMain())
            .subscribe((model) -> reason.set(model.getReason()));
    }

    /**
     * An unsuccessful result, or none, leaves the page open with refused unchanged.
     */
    public void onConfirmClick(View view) {
        Router.from(getContext())
            .openSkillApply(skill)
            .subscribe(new RouteCallback<SuccessResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(SuccessResponse data) {
                    if(data.getSuccess()) {
                        refused = true;
                        Router.bind(SkillRefusePresenter.this).bindToActivity(getContext());
                        getView().finishPage();
                    }
                }
            });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);

        app.getAppComponent().visit(this);
        loadReason();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // skill must be non-null here; its name plus a suffix becomes the title.
        getView().updateTitle(skill.getName() + "资质");
    }
}
