package me.oblato.ryze.presentation.skill;

import android.view.View;

import com.jude.router2.b_2;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.databinding.SkillAuditingActivityBinding;

public class SkillAuditingPresenter extends JarvisPresenter<SkillAuditingActivityBinding> {
    SkillDetail skill;
    public void onHelpClick(View v) {
        b_2.a(getContext()).b("https://app.example/help/index.html");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.b(getContext()).a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setTitle(skill.getName() + "资质");
    }
}
