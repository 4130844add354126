package me.oblato.ryze.presentation.message;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import me.oblato.ryze.R;
import me.oblato.ryze.data.event.UserChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListFragment extends Fragment {
  private ConversationListFragment conversationListFragment;

  private void setupConversationList() {
    conversationListFragment = (ConversationListFragment) getChildFragmentManager()
        .findFragmentById(R.id.conversationlist);
    // PRIVATE, SYSTEM and CUSTOMER_SERVICE are each added as a query key named by getName(), with
    // the value "false"; these are the only types named in the URI.
    Uri uri = Uri.parse("rong://" + getContext().getPackageName())
        .buildUpon()
        .appendPath("conversationlist")
        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
        .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")
        .build();
    conversationListFragment.setUri(uri);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    return inflater.inflate(R.layout.message_main_list, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    // The child fragment's onDestroyView is invoked directly, after this fragment's own.
    conversationListFragment.onDestroyView();
  }

  @Subscribe
  public void onUserChangeEvent(UserChangeEvent event) {
    setupConversationList();
  }

  @Override
  public void onViewCreated(View view,Bundle savedInstanceState){
    super.onViewCreated(view,savedInstanceState);
    setupConversationList();
  }
}
