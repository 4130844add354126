package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.view.View;

public class KeyboardListeners {

    /** Implemented by a pager adapter that draws the icon of each tab of the tab strip. */
    public interface TabIconSetter {
        void setTabIcon(int position, View tabView);
    }
}
