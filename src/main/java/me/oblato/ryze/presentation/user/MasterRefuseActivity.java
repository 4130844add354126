/*
 * Screen that hosts MasterRefusePresenter inside the shared toolbar activity.
 */
package me.oblato.ryze.presentation.user;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class MasterRefuseActivity extends ToolbarActivity<MasterRefusePresenter> {
}
