/*
 * Screen that hosts MasterApplyNextPresenter inside the shared toolbar activity.
 */
package me.oblato.ryze.presentation.user;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class MasterApplyNextActivity extends ToolbarActivity<MasterApplyNextPresenter> {
}
