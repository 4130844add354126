// Stand-in for RongCloud IMKit's RongExtension: the input bar under a conversation, with the record pad and the emoticon board of the registered modules, built in code.
package io.rong.imkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.model.Conversation;

/**
 * Builds the input bar in code, with a text field, emoticon toggle and send button on one row,
 * tool icons below it, a record pad and an emoticon board whose pages are created the first time a
 * tab is selected. IMKit inflates its own layout for this bar and also has a plug-in board opened
 * by a plus button, which this bar lacks.
 */
public class RongExtension extends LinearLayout {
    public boolean isKeyBoardActive;

    private final EditText input;
    private final LinearLayout board;
    private final FrameLayout pager;
    private final LinearLayout tabBar;
    private final List<IEmoticonTab> tabs = new ArrayList<>();
    private final Map<IEmoticonTab, View> pages = new HashMap<>();
    private final Map<IEmoticonTab, Drawable> icons = new HashMap<>();
    private IExtensionClickListener listener;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // the text field, 表情 and 发送 on the first row, so that the field has the room the two leave; the other buttons under it
        LinearLayout bar = new LinearLayout(context);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout tools = new LinearLayout(context);
        addView(tools, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        icon(tools, R.id.iv_words, 0xFF607D8B, "文字");
        icon(tools, R.id.iv_voice, 0xFF4CAF50, "语音");
        icon(tools, R.id.iv_photo, 0xFF2196F3, "图片");
        icon(tools, R.id.iv_location, 0xFFE65100, "位置");
        icon(tools, R.id.iv_call, 0xFF9C27B0, "视频");
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView emoticonToggle = icon(bar, View.NO_ID, 0xFF795548, "表情");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);

        FrameLayout recordPad = new FrameLayout(context);
        recordPad.setId(R.id.content);
        recordPad.setVisibility(GONE);
        Button record = new Button(context);
        record.setId(R.id.tv_record);
        // The record button gets no touch handling here, so pressing it records nothing, unlike
        // IMKit's voice input, which records while the button is held.
        record.setText(R.string.rc_audio_input);
        recordPad.addView(record);
        addView(recordPad, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        board = new LinearLayout(context);
        board.setOrientation(VERTICAL);
        board.setVisibility(GONE);
        pager = new FrameLayout(context);
        board.addView(pager, LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density));
        tabBar = new LinearLayout(context);
        board.addView(tabBar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(board, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        input.setOnClickListener(v -> {
            hideEmoticonBoard();
            showInputKeyBoard();
            if (listener != null) listener.onEditTextClick(input);
        });
        emoticonToggle.setOnClickListener(v -> {
            if (board.getVisibility() == VISIBLE) {
                hideEmoticonBoard();
                showInputKeyBoard();
            } else {
                hideInputKeyBoard();
                board.setVisibility(VISIBLE);
                if (!tabs.isEmpty() && pager.getChildCount() == 0) selectTab(0);
                if (listener != null) listener.onEmoticonToggleClick(v, board);
            }
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            input.setText("");
            if (listener != null) listener.onSendToggleClick(v, text);
        });
    }

    /** a button of the bar: a square in its colour with its word on it */
    private ImageView icon(LinearLayout bar, int id, int color, String word) {
        ImageView view = new ImageView(getContext());
        view.setId(id);
        view.setContentDescription(word);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        view.setImageDrawable(new ColorDrawable(color) {
            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                canvas.drawText(word, getBounds().exactCenterX(), getBounds().exactCenterY() + paint.getTextSize() / 3, paint);
            }
        });
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        bar.addView(view, params);
        return view;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** Binds the bar to a conversation and attaches the registered modules with their emoticon tabs. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        tabs.clear();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            List<IEmoticonTab> moduleTabs = module.getEmoticonTabs();
            if (moduleTabs != null) tabs.addAll(moduleTabs);
        }
        refreshTabBar();
    }

    public void onDestroy() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    public void addEmoticonTab(int index, IEmoticonTab tab) {
        tabs.add(Math.max(0, Math.min(index, tabs.size())), tab);
        refreshTabBar();
    }

    public void removeEmoticonTab(IEmoticonTab tab) {
        View page = pages.remove(tab);
        if (page != null) pager.removeView(page);
        tabs.remove(tab);
        icons.remove(tab);
        refreshTabBar();
    }

    public void refreshEmoticonTabIcon(IEmoticonTab tab, Drawable icon) {
        icons.put(tab, icon);
        refreshTabBar();
    }

    private void refreshTabBar() {
        tabBar.removeAllViews();
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            IEmoticonTab tab = tabs.get(i);
            ImageView view = new ImageView(getContext());
            Drawable icon = icons.get(tab);
            view.setImageDrawable(icon != null ? icon : tab.obtainTabDrawable(getContext()));
            final int index = i;
            view.setOnClickListener(v -> selectTab(index));
            tabBar.addView(view, new LayoutParams(size, size));
        }
    }

    private void selectTab(int index) {
        IEmoticonTab tab = tabs.get(index);
        View page = pages.get(tab);
        if (page == null) {
            page = tab.obtainTabPager(getContext());
            pages.put(tab, page);
        }
        pager.removeAllViews();
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        pager.addView(page);
        tab.onTableSelected(index);
    }

    public void collapseExtension() {
        hideEmoticonBoard();
        hideInputKeyBoard();
        if (listener != null) listener.onExtensionCollapsed();
    }

    /** Closes the emoticon board; true when it was open. */
    public boolean collapseBoard() {
        boolean open = board.getVisibility() == VISIBLE;
        hideEmoticonBoard();
        return open;
    }

    private void showInputKeyBoard() {
        input.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        isKeyBoardActive = true;
    }

    private void hideInputKeyBoard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        isKeyBoardActive = false;
    }

    private void hideEmoticonBoard() {
        board.setVisibility(GONE);
    }

    /** This bar has no plug-in board: nothing to hide. */
    private void hidePluginBoard() {
    }
}
