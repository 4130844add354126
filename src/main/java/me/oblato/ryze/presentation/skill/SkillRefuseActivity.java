/*
 * An empty toolbar activity tied to SkillRefusePresenter through its type parameter.
 */
package me.oblato.ryze.presentation.skill;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class SkillRefuseActivity extends ToolbarActivity<SkillRefusePresenter> {

}
