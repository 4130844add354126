/*
 * Binds one UserProfile row of the list. It shows an online or away label based on the last active
 * time, and a tap opens that user's detail page.
 */
package me.oblato.ryze.presentation.user;

import android.view.View;

import com.jude.router.Router;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.databinding.UserCollectItemBinding;
import me.oblato.ryze.data.model.UserProfile;

public class UserCollectItemPresenter extends ListItemPresenter<UserCollectItemBinding, UserProfile> {

    public void onChat(View view) {
        Router.from(getContext()).openUserDetail(dataField.get().getId());
    }

    @Override public void onDataLoaded(UserProfile item) {
        // Online means active within the last five minutes
        boolean online = System.currentTimeMillis() - item.getLastActiveTime() < 300000L;
        // For example, a user last active 240000 ms ago is under the 300000 ms limit and shows
        // online, while exactly 300000 ms shows away.
        getBinding().extraView.setText(online ? "在线" : "离开");
    }
}
