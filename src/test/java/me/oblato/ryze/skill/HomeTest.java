/*
 * Opens the main screen through its route and checks what the home feed's cards and the header's
 * category grid start. Each check clicks a view and then consumes the next started intent,
 * asserting its activity and the id or kind extra it carries. The third test polls until the
 * header's banner pager has at least one page.
 */
package me.oblato.ryze.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.skill.SkillClassifyActivity;
import me.oblato.ryze.presentation.skill.SkillDetailActivity;
import me.oblato.ryze.presentation.skill.SkillListActivity;
import me.oblato.ryze.presentation.user.UserDetailActivity;
import me.oblato.ryze.presentation.user.UserMineActivity;

import org.junit.Test;

/** C: the home tab's feed and its header. */
public class HomeTest extends SkillSupport {

    @Test
    public void cardsOpenTheTarotServiceTheMasterOrMyOwnPage() throws Exception {
        // The card labelled 清风 is this signed-in account's own, so it opens UserMineActivity
        // rather than a user detail page.
        signIn("13800000005");
        MainActivity main = open(MainActivity.class, r -> r.openMain());
        click(main, "星语");
        // started() consumes one started intent, so every click that starts a screen must be
        // followed by exactly one started() call, in order.
        assertEquals("3", started(SkillDetailActivity.class).getStringExtra("id"));
        click(main, "玄机子");
        assertEquals("2", started(UserDetailActivity.class).getStringExtra("mUserId"));
        click(main, "清风");
        started(UserMineActivity.class);
    }

    @Test
    public void headerCategoriesOpenTheirMastersOrAllCategories() throws Exception {
        MainActivity main = open(MainActivity.class, r -> r.openMain());
        // Waiting for a category label means the grid's adapter is filled before its children are
        // read.
        awaitText(main, "婚恋情感");

        GridView grid = main.findViewById(R.id.grid);
        // getChildAt(3) only matches position 3 while the grid is unscrolled and its first eight
        // cells are laid out, which the tall test screen allows.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertTrue(started(SkillListActivity.class).getStringExtra("mSkillKind").contains("命运详批"));
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        // The eighth cell opens the full category list with type "100", the same type the category
        // tests open directly.
        assertEquals("100", started(SkillClassifyActivity.class).getStringExtra("type"));
    }

    @Test
    public void headerShowsTheBannersOnFirstOpen() throws Exception {
        MainActivity main = open(MainActivity.class, r -> r.openMain());
        await(() -> {
            ViewGroup banner = main.findViewById(R.id.roll_pager_view);
            // Early polls can run before the header is inflated, so a missing banner counts as not
            // yet done instead of throwing.
            ViewPager pager = banner == null ? null : (ViewPager) banner.getChildAt(0);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
    }
}
