/*
 * Fragment for one user's circle feed: newInstance puts the id into the argument bundle under uid,
 * and onCreate passes it to the presenter's setCategory, using -1 when the key is missing.
 */
package me.oblato.ryze.presentation.circle;

import android.os.Bundle;

/**
 * 圈子流
 *
 */
public class CircleFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<CirclePresenter> {

    public static CircleFragment newInstance(int uid) {
        Bundle arguments = new Bundle();
        arguments.putInt("uid", uid);

        CircleFragment fragment = new CircleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().setCategory(getArguments().getInt("uid", -1));
    }
}
