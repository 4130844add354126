package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

/** Told by the tab strip which keyboard page is now shown. */
public interface OnTopPageChangedListener {
    void onTopPageChanged(int position, int pageCount);
}
