package me.oblato.ryze.presentation.skill;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router2.b_2;
import com.jude.router2.d_2;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.SkillRefuseActivityBinding;

public class SkillRefusePresenter extends FizzPresenter<SkillRefuseActivityBinding> {

    ServiceRepository repository;

    SkillDetail skill;

    public final ObservableField<String> reason = new ObservableField<>();

    boolean refused;

    private void loadReason() {
        repository.getServiceSettings(skill.getSkillId())
            .compose(observable())
            .compose(Schedulers.ioMain())
            .subscribe((model) -> reason.set(model.getReason()));
    }

    public void onConfirmClick(View view) {
        b_2.a(q())
            .d(skill)
            .a(new d_2<SuccessResponse>() {
                @Override
                public void a() {
                }

                @Override
                public void a(SuccessResponse data) {
                    if(data.getSuccess()) {
                        refused = true;
                        b_2.a(SkillRefusePresenter.this).a(q());
                        r().g();
                    }
                }
            });
    }

    @Override
    public void i_() {
        super.i_();
        b_2.b(q()).a(this);

        app.getAppComponent().visit(this);
        loadReason();
    }

    @Override
    public void j_() {
        super.j_();
        r().a(skill.getName() + "资质");
    }
}
