package me.oblato.ryze.presentation.user;

import android.view.View;

import com.jude.router2.b_2;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.databinding.UserCollectItemBinding;
import me.oblato.ryze.data.model.UserProfile;

public class UserCollectItemPresenter extends ListItemPresenter<UserCollectItemBinding, UserProfile> {

    public void onChat(View view) {
        b_2.a(q()).e(a.b().getId());
    }

    @Override public void a(UserProfile item) {
        // Online means active within the last five minutes
        boolean online = System.currentTimeMillis() - item.getLastActiveTime() < 300000L;
        s().extraView.setText(online ? "在线" : "离开");
    }
}
