/*
 * Rong IM item provider for SystemMessage rows. newView inflates a one-text layout and stores a
 * ViewHolder in the view's tag; bindView then takes that holder back and shows the PushData
 * content, and the conversation summary uses the same content text. Rows must come from newView,
 * because bindSystemView reads the holder from the tag with no check.
 */
package me.oblato.ryze.rong;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import me.oblato.ryze.R;

@ProviderTag(messageContent = SystemMessage.class, showReadState = true, showSummaryWithName = false)
public class SystemMessageProvider extends IContainerItemProvider.MessageProvider {

    public void bindSystemView(View v, int position, SystemMessage content, UIMessage message) {
        // The cast works only for views made by newView, which put a ViewHolder in the tag.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.textView.setText(content.getPushData().getContent());
    }

    public void onSystemClick(View view, int position, SystemMessage content, UIMessage message) {

    }

    @Override
    public void bindView(View view, int i, MessageContent messageContent, UIMessage message) {
        // Casting is needed because the framework passes the base MessageContent type.
        bindSystemView(view, i, (SystemMessage) messageContent, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent messageContent) {
        return buildSummary((SystemMessage) messageContent);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_system_item, viewGroup, false);
        // Holding the TextView in the tag spares a findViewById call on every rebind.
        ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.text);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage message) {
        onSystemClick(view, i, (SystemMessage) messageContent, message);
    }

    public Spannable buildSummary(SystemMessage order) {
        // The summary repeats the same content text the row shows.
        SpannableString spannableString = new SpannableString(order.getPushData().getContent());
        return spannableString;
    }

    /**
     * Caches the one TextView that newView finds in the inflated layout.
     */
    class ViewHolder {
        TextView textView;
    }
}
