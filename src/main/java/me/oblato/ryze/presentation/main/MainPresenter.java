/*
 * Presenter type for MainActivity, adding nothing to DecorationPresenter.
 */
package me.oblato.ryze.presentation.main;

import me.ele.jarvis_core.framework.c_decoration.DecorationPresenter;

public class MainPresenter extends DecorationPresenter {

}
