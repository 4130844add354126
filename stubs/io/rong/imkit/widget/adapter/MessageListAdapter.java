// Stand-in for RongCloud IMKit's MessageListAdapter: one row per message, its content made and bound by the provider registered for its type.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<Message> list) {
        messages.clear();
        for (Message message : list) messages.add(UIMessage.obtain(message));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        ViewHolder holder = new ViewHolder();
        holder.nameView = new TextView(context);
        root.addView(holder.nameView);
        holder.layout = new FrameLayout(context);
        root.addView(holder.layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.readReceipt = new TextView(context);
        root.addView(holder.readReceipt);
        root.setTag(holder);
        return root;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(View v, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(data.getContent().getClass());
        if (holder.contentView == null || holder.provider != provider) {
            holder.layout.removeAllViews();
            holder.contentView = provider != null ? provider.newView(context, holder.layout) : new TextView(context);
            holder.layout.addView(holder.contentView);
            holder.provider = provider;
        }
        if (provider != null) provider.bindView(holder.contentView, position, data.getContent(), data);
        else ((TextView) holder.contentView).setText(RongIM.getInstance().getContentSummary(data.getContent()));

        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        ((LinearLayout) v).setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        holder.layout.setBackgroundResource(center ? 0 : send ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        // IMKit's showPortrait governs the sender's avatar; this stub has no avatars and uses it
        // only to show or hide a sender-name line.
        holder.nameView.setVisibility(tag == null || tag.showPortrait() ? View.VISIBLE : View.GONE);
        holder.nameView.setText(RongIM.getInstance().getDisplayName(data.getSenderUserId()));
        // Read receipts are always hidden here, ignoring showReadState, while IMKit can show them
        // on sent messages.
        holder.readReceipt.setVisibility(View.GONE);
        holder.contentView.setOnClickListener(view -> {
            if (provider != null) provider.onItemClick(holder.contentView, position, data.getContent(), data);
        });
    }

    public static class ViewHolder {
        public TextView nameView;
        public FrameLayout layout;
        public TextView readReceipt;
        View contentView;
        IContainerItemProvider.MessageProvider provider;
    }
}
