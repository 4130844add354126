/*
 * Settings read by DataPresenter.onAttach. autoLoad defaults to false; when true, the loading view
 * is shown on attach.
 */
package me.ele.jarvis_core.expansion.data;

public class DataConfig {
  boolean autoLoad = false;
}
