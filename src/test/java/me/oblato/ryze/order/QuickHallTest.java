/*
 * Checks the customers' quick-test hall on MainActivity's quick tab, with no one signed in unless
 * a test logs in. It covers the hall's categories, subjects and quick tests, and the detail,
 * category list, subject list, order and comment screens reached from them. Every test starts from
 * hall() and waits for texts to appear rather than for a fixed time.
 */
package me.oblato.ryze.order;

import android.support.design.widget.BottomNavigationView;

import com.jude.router.Router;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.quick_test.QuickClassifyListActivity;
import me.oblato.ryze.presentation.quick_test.QuickCommentActivity;
import me.oblato.ryze.presentation.quick_test.QuickDetailActivity;
import me.oblato.ryze.presentation.quick_test.QuickOrderCreateActivity;
import me.oblato.ryze.presentation.quick_test.QuickSubjectListActivity;
import me.oblato.ryze.presentation.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The customers' quick-test hall and the screens it leads to. */
public class QuickHallTest extends OrderSupport {

    /**
     * Opens the hall as a guest; awaiting the section title makes sure its content has loaded
     * before any tap.
     */
    private MainActivity hall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_quick);
        await(main, "热门闪测");
        return main;
    }

    @Test
    public void hallShowsCategoriesSubjectsAndQuickTestsAndOpensADetail() throws Exception {
        MainActivity main = hall();
        await(main, "感情");
        await(main, "今日运势闪测");
        tap(await(main, "他还爱我吗"));
        QuickDetailActivity detail = open(QuickDetailActivity.class);
        // The comment text showing means the detail has loaded; the related section must list
        // another quick test.
        await(detail, "回复很快");
        await(detail, "相关闪测");
        await(detail, "今日运势闪测");
    }

    @Test
    public void categoryStripOpensTheTabbedListAtThatCategory() throws Exception {
        tap(await(hall(), "事业"));
        // The tabbed list must show a test from the tapped category and another category's tab.
        QuickClassifyListActivity list = open(QuickClassifyListActivity.class);
        await(list, "工作该不该换");
        await(list, "感情");
    }

    @Test
    public void subjectOpensItsQuickTests() throws Exception {
        tap(await(hall(), "新品推荐"));
        QuickSubjectListActivity list = open(QuickSubjectListActivity.class);
        await(list, "工作该不该换");
        await(list, "近期财运");
    }

    @Test
    public void orderingFromADetailAsksGuestsToSignIn() throws Exception {
        tap(await(hall(), "他还爱我吗"));
        QuickDetailActivity detail = open(QuickDetailActivity.class);
        await(detail, "回复很快");
        // As a guest the order leads to LoginActivity; the same presenter, clicked again after
        // login, opens the purchase screen instead, so the sign-in state is read on each click.
        detail.getPresenter().onOrderClick(null);
        open(LoginActivity.class);

        login("13800000006");
        detail.getPresenter().onOrderClick(null);
        open(QuickOrderCreateActivity.class);
    }

    @Test
    public void allCommentsOfAQuickTest() throws Exception {
        hall();
        // hall() runs only to start the app and load the hall; its return value is not used.
        Router.from(app).openQuickComment(25);
        await(open(QuickCommentActivity.class), "回复很快");
    }
}
