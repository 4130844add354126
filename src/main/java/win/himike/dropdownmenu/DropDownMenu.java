/*
 * Turns this vertical layout into a tab bar above a frame that holds the original content, a
 * dimming mask and the menu views. setDropDownMenu must run after the layout's own children exist,
 * since it moves them into the frame. Tapping tab i shows menu i and the mask; tapping it again or
 * tapping the mask hides both. The field current records the open index, with -1 meaning none.
 */
package win.himike.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// A row of tabs over the content; a tab opens its menu view over the content, dimmed behind it, and a second tap or a tap outside closes it.
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> menus = new ArrayList<>();
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        container = new FrameLayout(context);
        mask = new View(context);
        // Translucent black that covers the content while a menu is open; a tap on it closes the
        // menu.
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> closeMenu());
    }

    // The views the layout put inside the menu become its content.
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Collects direct children other than the tab bar and frame, plus frame children that are
        // neither mask nor menu. A second call therefore keeps the same content.
        List<View> content = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != tabBar && getChildAt(i) != container) content.add(getChildAt(i));
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != mask && !menus.contains(child)) content.add(child);
        }
        removeAllViews();
        tabBar.removeAllViews();
        container.removeAllViews();
        tabs.clear();
        menus.clear();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(Color.DKGRAY);
            tab.setOnClickListener(v -> toggle(index));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View view : content) {
            container.addView(view);
        }
        // A FrameLayout draws later children on top, so the order content, mask, menus puts the
        // open menu above the dim layer.
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View menu : popupViews) {
            menu.setVisibility(GONE);
            menu.setBackgroundColor(Color.WHITE);
            // Clickable, so taps inside a menu stop there and don't reach the mask beneath.
            menu.setClickable(true);
            container.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menus.add(menu);
        }
        // Height 0 with weight 1 gives the frame all the height left under the tab bar.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    private void toggle(int index) {
        if (index == current) {
            closeMenu();
            return;
        }
        for (int i = 0; i < menus.size(); i++) {
            menus.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        mask.setVisibility(VISIBLE);
        current = index;
    }

    public void closeMenu() {
        for (View menu : menus) {
            menu.setVisibility(GONE);
        }
        mask.setVisibility(GONE);
        current = -1;
    }

    // Names the tab whose menu is open (or the first one).
    public void setTabText(String text) {
        if (!tabs.isEmpty()) tabs.get(current >= 0 ? current : 0).setText(text);
    }
}
