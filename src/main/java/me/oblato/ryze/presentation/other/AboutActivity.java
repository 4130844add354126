/*
 * Empty toolbar activity bound to AboutPresenter; it adds no code of its own.
 */
package me.oblato.ryze.presentation.other;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class AboutActivity extends ToolbarActivity<AboutPresenter> {
}
