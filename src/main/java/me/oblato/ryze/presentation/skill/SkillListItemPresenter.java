/*
 * Binds one UserSkill row; tapping it opens the skill detail screen for the bound item's id.
 */
package me.oblato.ryze.presentation.skill;

import android.view.View;

import com.jude.router.Router;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.databinding.SkillListItemBinding;

public class SkillListItemPresenter extends ListItemPresenter<SkillListItemBinding, UserSkill>
{
	public void onClick(View v)
	{
		Router.from(getContext()).openSkillDetail(dataField.get().getId());
	}
}
