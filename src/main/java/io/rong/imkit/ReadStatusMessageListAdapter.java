/*
 * Extends the SDK message list so that sent messages in private conversations show a read-status
 * label. bindView lets the parent bind the row first, then overrides only the readReceipt view of
 * the holder the parent stored as the view's tag.
 */
package io.rong.imkit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ReadStatusMessageListAdapter extends MessageListAdapter {
    public ReadStatusMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);

        // Received messages and null data are left exactly as the parent bound them.
        if (data != null && data.getMessageDirection() == Message.MessageDirection.SEND) {
            MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) v.getTag();

            // SENDING and FAILED hide the label. SENT shows it in the rc_unread_status color and
            // READ in rc_read_receipt_status, each only in private chats; any other status or
            // conversation type hides it. Because rows are recycled, every branch sets visibility
            // explicitly.
            if (data.getSentStatus() != Message.SentStatus.SENDING && data.getSentStatus() != Message.SentStatus.FAILED) {
                if (data.getSentStatus() == Message.SentStatus.SENT) {
                    if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                        holder.readReceipt.setVisibility(View.VISIBLE);
                        holder.readReceipt.setTextColor(ContextCompat.getColor(v.getContext(), R.color.rc_unread_status));
                        holder.readReceipt.setText("未读");
                    } else {
                        holder.readReceipt.setVisibility(View.GONE);
                    }
                } else if (data.getSentStatus() == Message.SentStatus.READ) {
                    if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                        holder.readReceipt.setVisibility(View.VISIBLE);
                        holder.readReceipt.setTextColor(ContextCompat.getColor(v.getContext(), R.color.rc_read_receipt_status));
                        holder.readReceipt.setText("已读");
                    } else {
                        holder.readReceipt.setVisibility(View.GONE);
                    }
                } else {
                    holder.readReceipt.setVisibility(View.GONE);
                }
            } else {
                holder.readReceipt.setVisibility(View.GONE);
            }
        }

    }
}
