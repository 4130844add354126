/*
 * Holds the user id for this screen and swaps a CircleFragment built for that id into the
 * fl_content container.
 */
package me.oblato.ryze.presentation.circle;

import android.support.v4.app.FragmentManager;

import com.jude.router.Router;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.databinding.CircleUserListActivityBinding;

public class CircleUserListPresenter extends FizzPresenter<CircleUserListActivityBinding> {
    int userId;

    void showUserFragment(FragmentManager fragmentManager) {
        // replace drops any fragment already in fl_content; commit schedules the change rather
        // than running it at once.
        fragmentManager.beginTransaction().replace(R.id.fl_content, CircleFragment.newInstance(userId)).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);
    }

}
