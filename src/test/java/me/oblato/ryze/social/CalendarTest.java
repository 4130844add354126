/*
 * Tests the luck tab and the almanac screen against almanac data unpacked before each test, and
 * the app's stub server through the shared helpers. The luck tab helper opens the tab, waits for
 * one of the known summaries and dismisses the first-start guide. Taps are sent as real touch
 * events through the window, so the click lands on whatever view covers that point. The almanac
 * tests open fixed dates through the router, and the tab argument selects between horoscope
 * details and the day's almanac.
 */
package me.oblato.ryze.social;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.router.Router;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import me.oblato.android.AppContext;
import me.oblato.ryze.R;
import me.oblato.ryze.almanac.AlmanacConstants;
import me.oblato.ryze.almanac.CalendarArchive;
import me.oblato.ryze.presentation.calendar.CalendarActivity;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.quick_test.QuickDetailActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.user.UserDetailEditActivity;

import org.junit.Before;
import org.junit.Test;

public class CalendarTest extends SocialSupport {
    /**
     * Which summary appears is not fixed here, so the tab counts as loaded once any one of them
     * shows.
     */
    private static final List<String> SUMMARIES = Arrays.asList("今天适合整理思路，稳扎稳打。", "人际运不错，多与朋友交流会有收获。",
            "财运平稳，避免冲动消费。", "感情上宜坦诚，误会容易化解。", "工作节奏加快，注意劳逸结合。");

    @Before
    public void unpackCalendar() throws Exception {
        // a new install: the app's context (and with it the prefs that remember the guide) is this test's
        java.lang.reflect.Field context = AppContext.class.getDeclaredField("context");
        context.setAccessible(true);
        // A static field is set by passing null as the target.
        context.set(null, null);
        try (InputStream zip = app.getAssets().open("calendar.zip")) {
            // Unpacked before any screen reads the almanac files.
            CalendarArchive.unzip(zip, AlmanacConstants.appDir);
        }
    }

    /** the luck tab, its first-start guide put away with 知道了 */
    private MainActivity luckTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.navigation_luck).performClick();
        await(() -> SUMMARIES.stream().anyMatch(s -> shows(main, s)));
        tap(main, text(main, "知道了"));
        // The guide must be gone before the test taps anything it covered.
        await(() -> !shows(main, "知道了"));
        return main;
    }

    /** a finger on the middle of the view: the window hands the touch to whatever lies there */
    private static void tap(MainActivity main, View view) throws Exception {
        // Waits for layout, since before it the location and size would still be zero and the tap
        // would miss.
        await(() -> view.isLaidOut() && !view.isLayoutRequested());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For a view at (100, 200) sized 80 by 40, the tap lands at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, make one tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void luckTabShowsTheMonthAndOpensTheAlmanacOfTheTappedDay() throws Exception {
        MainActivity main = luckTab();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; the header text is not zero-padded, e.g.
        // 2024-2.
        text(main, today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1));
        // The day label's parent is its cell and the cell's parent is the month grid.
        View day = (View) text(main, "15").getParent();
        GridView grid = (GridView) day.getParent();
        grid.performItemClick(day, grid.getPositionForView(day), 0);
        TextView month = main.findViewById(R.id.tv_month);
        await(() -> month.getText().length() > 0);

        tap(main, text(main, "查看黄历 ›"));
        CalendarActivity almanac = opened(CalendarActivity.class);
        text(almanac, "15");
        text(almanac, "子时");
        // The almanac lists the day's hours, checked here by the first and the last.
        text(almanac, "亥时");
    }

    @Test
    public void aTapOnTheDateOpensTheDatePicker() throws Exception {
        MainActivity main = luckTab();
        tap(main, main.findViewById(R.id.tv_date));
        await(() -> main.getFragmentManager().findFragmentByTag("DatePicker") instanceof DatePickerDialog);
    }

    @Test
    public void horoscopeOfTheSignedInUsersSign() throws Exception {
        signIn("13800000001");
        MainActivity main = luckTab();
        TextView sign = main.findViewById(R.id.tv_star_name);
        // The stub account's birthday must yield this sign in the horoscope header.
        await(() -> "摩羯座".equals(sign.getText().toString()));
        tap(main, text(main, "修改生日 ›"));
        opened(UserDetailEditActivity.class);
    }

    @Test
    public void horoscopeToggleAsksToSignInFirst() throws Exception {
        MainActivity main = luckTab();
        tap(main, text(main, "修改生日 ›"));
        opened(LoginActivity.class);
    }

    @Test
    public void horoscopeDetailsOfferTheLuckyQuickTest() throws Exception {
        // Month 2 is shown below as 2024年2月, so the route takes a one-based month; tab 0 gives the
        // horoscope details.
        Router.from(app).openCalendar(2024, 2, 10, 0);
        CalendarActivity details = opened(CalendarActivity.class);
        await(() -> SUMMARIES.stream().anyMatch(s -> shows(details, s)));
        ((View) text(details, "今日运势闪测").getParent().getParent()).performClick();
        opened(QuickDetailActivity.class);
    }

    @Test
    public void almanacOfADayHourByHour() throws Exception {
        Router.from(app).openCalendar(2024, 2, 10, 1);
        CalendarActivity almanac = opened(CalendarActivity.class);
        text(almanac, "2024年2月");
        text(almanac, "星期六");
        TextView lunar = almanac.findViewById(R.id.lunar_date);
        // startsWith, since more text may follow the lunar day.
        await(() -> lunar.getText().toString().startsWith("正月初一"));
        text(almanac, "冲狗 煞南");
        text(almanac, "覆灯火");
        LinearLayout hours = almanac.findViewById(R.id.ll_container);
        // One row per traditional two-hour period, twelve in all.
        await(() -> hours.getChildCount() == 12);
        text(almanac, "甲子时");
        text(almanac, "戊辰时");
    }
}
