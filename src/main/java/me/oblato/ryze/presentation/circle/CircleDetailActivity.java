/*
 * Toolbar screen with no members of its own; its behaviour comes from CircleDetailPresenter.
 */
package me.oblato.ryze.presentation.circle;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class CircleDetailActivity extends ToolbarActivity<CircleDetailPresenter> {

}
