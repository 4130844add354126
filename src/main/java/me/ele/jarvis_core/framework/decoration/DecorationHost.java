/*
 * What a decoration draws into: the page's activity and the container that holds its content.
 */
package me.ele.jarvis_core.framework.decoration;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

public interface DecorationHost {
  FragmentActivity getActivity();

  ViewGroup getContainer();
}
