/*
 * Shows the fixed share_description layout as one page of the share screen's pager. The inflate
 * call passes false so the view is not attached to the container; the pager adds it.
 */
package me.oblato.ryze.presentation.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.oblato.ryze.R;

public class ShareDescriptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_description, container, false);
    }
}
