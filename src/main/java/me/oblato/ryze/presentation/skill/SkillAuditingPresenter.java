/*
 * Backs the skill auditing screen. It registers with the router on create, opens a help page when
 * the help view is clicked, and titles the toolbar with the skill name plus a suffix on each
 * resume.
 */
package me.oblato.ryze.presentation.skill;

import android.view.View;

import com.jude.router.Router;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.databinding.SkillAuditingActivityBinding;

public class SkillAuditingPresenter extends JarvisPresenter<SkillAuditingActivityBinding> {
    SkillDetail skill;
    public void onHelpClick(View v) {
        Router.from(getContext()).openHelp("https://app.example/help/index.html");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().updateTitle(skill.getName() + "资质");
    }
}
