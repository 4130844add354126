package me.oblato.ryze.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.router.Router;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
    private static final List<String> SUMMARIES = Arrays.asList("今天适合整理思路，稳扎稳打。", "人际运不错，多与朋友交流会有收获。",
            "财运平稳，避免冲动消费。", "感情上宜坦诚，误会容易化解。", "工作节奏加快，注意劳逸结合。");

    @Before
    public void unpackCalendar() throws Exception {
        try (InputStream zip = app.getAssets().open("calendar.zip")) {
            CalendarArchive.unzip(zip, AlmanacConstants.appDir);
        }
    }

    private MainActivity luckTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.navigation_luck).performClick();
        await(() -> SUMMARIES.stream().anyMatch(s -> shows(main, s)));
        return main;
    }

    /** the lucky tab's control under a word: the row that holds it, or the tap target laid over it */
    private static View control(MainActivity main, String word) throws Exception {
        ViewGroup holder = (ViewGroup) text(main, word).getParent();
        View top = holder.getChildAt(holder.getChildCount() - 1);
        return top.hasOnClickListeners() ? top : holder;
    }

    @Test
    public void luckTabShowsTheMonthAndOpensTheAlmanacOfTheTappedDay() throws Exception {
        MainActivity main = luckTab();
        Calendar today = Calendar.getInstance();
        text(main, today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1));
        View day = (View) text(main, "15").getParent();
        GridView grid = (GridView) day.getParent();
        grid.performItemClick(day, grid.getPositionForView(day), 0);
        TextView month = main.findViewById(R.id.tv_month);
        await(() -> month.getText().length() > 0);

        control(main, "查看黄历 ›").performClick();
        CalendarActivity almanac = opened(CalendarActivity.class);
        text(almanac, "15");
        text(almanac, "子时");
        text(almanac, "亥时");
    }

    @Test
    public void horoscopeOfTheSignedInUsersSign() throws Exception {
        signIn("13800000001");
        MainActivity main = luckTab();
        TextView sign = main.findViewById(R.id.tv_star_name);
        await(() -> "摩羯座".equals(sign.getText().toString()));
        control(main, "修改生日 ›").performClick();
        opened(UserDetailEditActivity.class);
    }

    @Test
    public void horoscopeToggleAsksToSignInFirst() throws Exception {
        MainActivity main = luckTab();
        control(main, "修改生日 ›").performClick();
        opened(LoginActivity.class);
    }

    @Test
    public void horoscopeDetailsOfferTheLuckyQuickTest() throws Exception {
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
        await(() -> lunar.getText().toString().startsWith("正月初一"));
        text(almanac, "冲狗 煞南");
        text(almanac, "覆灯火");
        LinearLayout hours = almanac.findViewById(R.id.ll_container);
        await(() -> hours.getChildCount() == 12);
        text(almanac, "甲子时");
        text(almanac, "戊辰时");
    }
}
