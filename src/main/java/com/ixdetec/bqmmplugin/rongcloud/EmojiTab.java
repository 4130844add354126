/*
 * Supplies one tab of the Rong IM emoticon board for a single EmojiPackage. obtainTabPager
 * inflates the keyboard view once, stores the context, ViewPager and indicator container, and then
 * calls loadEmojis. loadEmojis fetches the package's emojis on a worker thread and posts them to
 * MessageHandler, which tells the BQMM keyboard and then calls setupPages on the handler's thread.
 * setupPages splits the emojis into pages of eight in a four-column grid, with one indicator
 * button per page. A tap sends a face message, and a long press shows an enlarged popup.
 * obtainTabPager must run first, because the later steps use context, viewPager and radioGroup.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.GridPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.StickerGridAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker.EventName;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiItemView;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class EmojiTab implements EmojiGridView.OnCheckChangeListener, IEmoticonTab {
    private List<Emoji> emojis;
    private int pageCount;
    private ViewPager viewPager;
    /**
     * Stays null until setupPages builds the grids; it then serves as the guard that makes page
     * building happen only once.
     */
    private GridView gridViews[];
    /**
     * Holds the per-page emoji sublists, indexed the same way as gridViews and radioButtons.
     */
    private List<List<Emoji>> pages = new ArrayList<List<Emoji>>();
    private RadioButton radioButtons[];
    private LinearLayout radioGroup;
    private View pagerView;
    private Handler handler;
    private EmojiPackage emojiPackage;
    /**
     * The most recent enlarged-emoji popup, dismissed before a new one is shown.
     */
    private PopupWindow popupWindow;
    /**
     * The default tab icon, static so it is decoded once and shared by every EmojiTab.
     */
    private static Drawable tabIcon;
    private Context context;

    public EmojiTab(EmojiPackage emojiPackage) {
        super();
        // A Handler made with no arguments binds to the constructing thread's Looper. The emoji
        // list is therefore delivered to that thread, and the constructor must run on a thread
        // that has one.
        handler = new MessageHandler(this);
        this.emojiPackage = emojiPackage;
    }

    @SuppressLint("NewApi")
    private void showEnlargedEmoji(View anchor, final int position, final List<Emoji> emojis) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(DrawableLoader.getDrawable("bqmm_pop_1.9.png", context));
        layout.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5),
                DensityUtils.dip2px(15));
        BQMMMessageText messageText = new BQMMMessageText(context);
        messageText.setStickerSize(DensityUtils.dip2px(90));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        messageText.setLayoutParams(params);
        // The pair is [emoCode, "2"]. parseMsgData brackets only a flag of "1", so this pair's
        // text is left unbracketed there.
        JSONArray msgData = new JSONArray();
        JSONArray data = new JSONArray();
        data.put(emojis.get(position).getEmoCode());
        data.put("2");
        msgData.put(data);
        messageText.showSticker(msgData);
        messageText.setDisableEmojiDetail(true);
        layout.addView(messageText);
        popupWindow = new PopupWindow(layout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] mLocation = new int[2];
        anchor.getLocationOnScreen(mLocation);
        // The column is found with modulo 4, matching setNumColumns(4), and it sets the popup's
        // horizontal placement. Column 0 aligns the left edges, column 3 aligns the right edges,
        // and the middle columns centre the popup. For example, with the anchor at x=300, anchor
        // width 100 and popup width 240: column 3 gives 300-140=160, and a middle column gives
        // 300-70=230.
        int positionInRow = position % 4;
        if (positionInRow == 0) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, mLocation[0],
                    mLocation[1] - popupWindow.getHeight());
        } else if (positionInRow == 3) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    mLocation[0] - (popupWindow.getWidth() - anchor.getWidth()),
                    mLocation[1] - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    mLocation[0] - (popupWindow.getWidth() - anchor.getWidth()) / 2,
                    mLocation[1] - popupWindow.getHeight());
        }

        // Analytics record of the long press, keyed by the emoji's package id and guid.
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojis.get(position).getPackageId());
        param.setEmojiId(emojis.get(position).getGuid());
        EventTracker.track(EventName.longPressBigEmojiOnKeyboard.toString(), param);
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Uses the stored list directly when it is present and non-empty. Otherwise the package is
     * read on a worker thread, and the grid views are touched only later, on the handler's thread.
     */
    protected void loadEmojis() {
        if (emojiPackage == null) {
            return;
        }
        if (emojis != null && emojis.size() > 0) {
            setupPages(emojis);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                if (emojiPackage == null) {
                    return;
                }
                Message msg = new Message();
                // This code must equal the case in MessageHandler.handleMessage, or the result is
                // silently dropped.
                msg.what = 74599;
                msg.obj = emojiPackage.getEmojis();
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onCheckChanged(int position) {
        if (position == -1) {
            dismissPopup();
            return;
        }
        // The anchor comes from the grid of currentPage, so currentPage must match the visible
        // page for the popup to appear over the right cell.
        View anchor = gridViews[currentPage].getChildAt(position);
        // Dismissing first keeps at most one popup on screen.
        dismissPopup();
        showEnlargedEmoji(anchor, position, pages.get(currentPage));
    }

    /**
     * Kept in step with the ViewPager by onPageSelected.
     */
    private int currentPage = 0;
    protected void setupPages(final List<Emoji> emojis) {
        if (emojis == null || emojis.size() <= 0) {
            return;
        }
        // Later calls, even with a different list, change nothing once the grids exist.
        if (gridViews == null) {
            int emojiCount = emojis.size();
            int pageSize = 8;
            // Ceiling division. For example, 19 emojis give 19/8=2 plus 1 for the remainder of 3,
            // so 3 pages, with the last page holding indexes 16 to 18.
            pageCount = emojiCount / pageSize + ((emojiCount % pageSize == 0) ? 0 : 1);
            gridViews = new GridView[pageCount];
            radioButtons = new RadioButton[pageCount];
            for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                int startIndex = pageIndex * pageSize;
                int endIndex = startIndex + pageSize;
                if (endIndex > emojiCount) {
                    endIndex = emojiCount;
                }
                // subList returns a view backed by the passed list, so each page reads from that
                // list.
                final List<Emoji> pageEmojis = emojis.subList(startIndex, endIndex);
                final EmojiGridView gridView = new EmojiGridView(context);
                final StickerGridAdapter adapter = new StickerGridAdapter(pageEmojis);
                gridView.setAdapter(adapter);
                gridView.setNumColumns(4);
                gridView.setBackgroundColor(Color.TRANSPARENT);
                gridView.setHorizontalSpacing(1);
                gridView.setVerticalSpacing(1);
                gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                gridView.setCacheColorHint(0);
                gridView.setVerticalScrollBarEnabled(false);
                gridView.setOnCheckChangeListener(this);
                gridView.setPadding(5, 0, 5, 0);
                gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                gridView.setLayoutParams(params);
                gridView.setGravity(Gravity.CENTER);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (view instanceof EmojiItemView) {
                            EmojiItemView itemView = (EmojiItemView) view;
                            // A non-negative item id sends the emoji. Any other id makes the
                            // adapter bind the sticker into the item view instead.
                            if (id >= 0) {
                                itemView.resetState();
                                JSONArray msgData = BQMMMessageHelper.getFaceMessageData(pageEmojis.get(position));
                                String txtMsg = BQMMMessageHelper.getFaceMessageString(pageEmojis.get(position));
                                // The "facetype" type is what makes EmojiMessageItemProvider drop
                                // the bubble background when the message is shown.
                                BQMMExtensionModule.getInstance().sendFaceText(txtMsg, msgData, "facetype");
                                BQMMEventParam param = new BQMMEventParam();
                                param.setPackageId(pageEmojis.get(position).getPackageId());
                                param.setEmojiId(pageEmojis.get(position).getGuid());
                                EventTracker.track(EventName.clickBigEmojiOnKeyboard.toString(), param);
                            } else {
                                adapter.bindSticker(position, itemView);
                            }
                        }
                    }
                });

                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // Returning true consumes the long press, so the item's click listener
                        // does not also fire and send the emoji.
                        showEnlargedEmoji(view, position, pageEmojis);
                        gridView.checkItem(position);
                        return true;
                    }
                });
                gridViews[pageIndex] = gridView;
                pages.add(pageEmojis);
                RadioButton rb = new RadioButton(context);
                // With several pages, the indicator also gets the point drawable as its background
                // and ignores taps. A single page's indicator keeps only the button drawable.
                if (pageCount > 1) {
                    rb.setBackgroundDrawable(DrawableLoader.getPointDrawable());
                    rb.setClickable(false);
                }
                rb.setButtonDrawable(DrawableLoader.getPointDrawable());
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize,
                        BQMMConstant.FacePagePointSize);
                lp.leftMargin = 10;
                radioGroup.addView(rb, lp);
                radioButtons[pageIndex] = rb;

            }
            // Marks the indicator for whatever page the ViewPager currently reports, before its
            // adapter is set.
            radioButtons[viewPager.getCurrentItem()].setChecked(true);
            GridPagerAdapter adapter = new GridPagerAdapter(gridViews);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the indicator and currentPage together, so long-press popups anchor to
                    // the newly shown grid.
                    radioButtons[position].setChecked(true);
                    currentPage = position;
                }

            });
        }
    }

    @Override
    public void onTableSelected(int position) {
        
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        // Decoded once from assets. If opening the asset fails, tabIcon stays null and may be
        // returned as null.
        if (tabIcon == null) {
            InputStream is = null;
            AssetManager assetManager = context.getResources().getAssets();
            try {
                is = assetManager.open("bqmm_default_not_download_chaticon.png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                tabIcon = new BitmapDrawable(context.getResources(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }

        // A cached package icon is returned at once. Otherwise an asynchronous load is started
        // whose callback asks the module to refresh this tab's icon, and the default icon is
        // returned meanwhile.
        if (!TextUtils.isEmpty(emojiPackage.getChatIcon())) {
            Drawable drawable = ImageLoader.getDrawable2(emojiPackage.getChatIcon());
            if (drawable != null) {
                return drawable;
            } else {
                ImageLoader.loadImage(emojiPackage.getChatIcon(), "STORAGE", 10, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Drawable tabIcon) {
                        BQMMExtensionModule.getInstance().refreshTabIcon(EmojiTab.this, tabIcon);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        }
        return tabIcon;
    }

    @Override
    public View obtainTabPager(Context context) {
        // The context is updated on every call, but the cached view is returned unchanged once
        // built, so pages are set up only on the first call.
        this.context = context;
        if (pagerView != null) {

            return pagerView;
        }
        View v = KeyboardViewInflater.inflateKeyboardView(context);

        // The inflated view's tag holds a map from names to view ids, used to find the pager and
        // the indicator container.
        Map<String, Integer> map = (Map<String, Integer>) v.getTag();
        viewPager = (ViewPager) v.findViewById(map.get("fragmentChildViewPager"));
        radioGroup = (LinearLayout) v.findViewById(map.get("fragmentRadioGroup"));
        pagerView = v;

        // Runs only after viewPager and radioGroup are assigned, because setupPages writes into
        // both.
        loadEmojis();

        return pagerView;
    }

    /**
     * Holds the tab weakly, so a pending message does not keep it alive; if the tab has been
     * collected, the result is discarded.
     */
    private static class MessageHandler extends Handler {

        WeakReference<EmojiTab> fragmentRef;

        MessageHandler(EmojiTab fragment) {
            fragmentRef = new WeakReference<EmojiTab>(fragment);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            EmojiTab fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
            case 74599:
                if (msg.obj != null) {
                    List<Emoji> faceList = (List<Emoji>) msg.obj;
                    // The keyboard receives the face list under the package guid before the pages
                    // are built; a missing keyboard or package skips only this notice.
                    if (BQMM.getInstance().getKeyboard() != null && fragment.emojiPackage != null) {
                        BQMM.getInstance().getKeyboard().onInitFaceData(fragment.emojiPackage.getGuid(), faceList);
                    }
                    fragment.setupPages(faceList);
                }
                break;

            default:
                break;
            }
        }
    }
}
