/*
 * Hosts LuckyPresenter and triggers two presenter calls: showing the fragment again after it was
 * hidden scrolls it to the top, and a view created while the "lucky" preference is still false
 * shows the onboarding guide. LuckyTipView sets that preference to true, so the guide reappears on
 * each new view until its OK button is tapped.
 */
package me.oblato.ryze.presentation.calendar;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import me.oblato.foundation.util.SharedPrefs;

public class LuckyFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<LuckyPresenter> {
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getPresenter().scrollToTop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean firstIn = SharedPrefs.getDefaultPrefs().getBoolean("lucky", false);
        if (!firstIn) {
            // The guide waits for the first global layout so the highlighted view has a measured
            // position; the listener removes itself at once so it runs a single time, using the
            // pre-API-16 method name on older devices.
            getActivity().getWindow().getDecorView()
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= 16) {
                                getActivity().getWindow().getDecorView()
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView()
                                        .getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }

                            getPresenter().showGuide();
                        }
                    });
        }
    }
}
