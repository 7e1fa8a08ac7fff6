/*
 * Robolectric tests of the category tab: its boys' and girls' categories, banner, ranking lists,
 * search bar, and category lists with their filters and pull-to-refresh. bookCity() starts signed
 * out and opens the tab. open() and category() follow a tap into the PopActivity it starts, and
 * books() reduces that screen's text to the known titles in display order. Filters are checked
 * through the titles left on screen and the summary of chosen filters in ftl_selected.
 */
package com.lanlevel.app.fragment.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tall screen, so that each list shows all its books at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookCityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only lines equal to one of these count as books in books(), so descriptions and other text
     * are ignored.
     */
    private static final String[] TITLES = {"星河剑主", "都市小神医", "云深不知归", "长安花事", "山海行记"};

    /**
     * Set by bookCity(), so open() and category() need that call first.
     */
    private BTCMainActivity main;

    private View bookCity() throws Exception {
        main = App.start();
        App.click(main.findViewById(R.id.tab_news));
        View page = main.findViewById(R.id.fragment_container);
        Backend.await(() -> App.texts(page).contains("古言"));
        return page;
    }

    /** Opens the screen behind the view and waits for its list or its empty state. */
    private PopActivity open(View view) throws Exception {
        App.click(view);
        PopActivity pop = App.open(main, PopActivity.class);
        // Ends when a known title or the empty text appears; a list showing neither would keep the
        // wait going.
        Backend.await(() -> !books(pop).isEmpty() || App.texts(pop.findViewById(R.id.container)).contains("Nothing"));
        return pop;
    }

    /** The book titles the screen shows, in order. */
    private static List<String> books(PopActivity pop) {
        List<String> shown = new ArrayList<>();
        // Each line of the container text is matched exactly against TITLES, so the order follows
        // the screen. For example, lines reading 星河剑主, a description and then 山海行记 give [星河剑主,
        // 山海行记].
        for (String line : App.texts(pop.findViewById(R.id.container)).split("\n")) {
            for (String title : TITLES) {
                if (line.equals(title)) {
                    shown.add(title);
                }
            }
        }
        return shown;
    }

    private static String title(PopActivity pop) {
        return App.texts(pop.findViewById(R.id.top_menu_text_title)).trim();
    }

    @Test
    public void bookCityShowsTheBoysAndGirlsCategoriesAndOpensOne() throws Exception {
        String shown = App.texts(bookCity());
        // Each category is followed by its description, with the Boys and Girls headers in
        // between.
        assertTrue(shown, shown.contains("Boys\n玄幻\n剑破苍穹 热血修炼\n都市\n都市风云 逆袭人生\nGirls\n言情\n温柔心动 治愈人心\n古言\n"));
        App.tap(main.findViewById(R.id.gv_boy_channel), "都市");
        PopActivity pop = App.open(main, PopActivity.class);
        assertEquals("都市", title(pop));
        // The list fills in after the title, so the wait is on the count.
        Backend.await(() -> books(pop).size() == 1);
        assertEquals("[都市小神医]", books(pop).toString());
    }

    @Test
    public void bookCityShowsItsBanner() throws Exception {
        bookCity();
        assertTrue(main.findViewById(R.id.rl_ad).isShown());
        // The banner in the book city must hold 7 pages.
        assertEquals(7, ((AbSlidingPlayView) main.findViewById(R.id.main_adlist_1)).getCount());
    }

    @Test
    public void rankingButtonsListTheBooksInTheirOrderAndTheSearchBarOpensSearch() throws Exception {
        bookCity();
        PopActivity pop = open(main.findViewById(R.id.cate_rank));
        // Each ranking opens under its own title with its own order; the finished ranking lists
        // only three books.
        assertEquals("人气榜 [云深不知归, 星河剑主, 都市小神医, 长安花事, 山海行记]", title(pop) + " " + books(pop));
        pop = open(main.findViewById(R.id.cate_fav));
        assertEquals("收藏榜 [云深不知归, 星河剑主, 长安花事, 都市小神医, 山海行记]", title(pop) + " " + books(pop));
        pop = open(main.findViewById(R.id.cate_end));
        assertEquals("完结榜 [都市小神医, 长安花事, 山海行记]", title(pop) + " " + books(pop));
        pop = open(main.findViewById(R.id.cate_read));
        assertEquals("阅读榜 [云深不知归, 星河剑主, 都市小神医, 长安花事, 山海行记]", title(pop) + " " + books(pop));

        // Each of the three search controls must open a PopActivity on a SearchFragment.
        for (int bar : new int[]{R.id.search_right, R.id.findsearch_frame, R.id.findsearch_text}) {
            App.click(main.findViewById(bar));
            App.open(main, PopActivity.class);
            assertTrue(PopActivity.gCurrentFragment instanceof SearchFragment);
        }
    }

    @Test
    public void aRankingEndsAtItsLastPage() throws Exception {
        bookCity();
        PopActivity pop = open(main.findViewById(R.id.cate_rank));
        RecyclerView list = pop.findViewById(R.id.rv_cate_notice);
        // Scrolls to the fifth and last item, then drags up by 400 to ask for more. The list stays
        // at 5 items and no loading text is left.
        list.scrollToPosition(4);
        App.settle();
        App.drag(pop.findViewById(R.id.ptrl_sv), -400);
        App.settle();
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        assertFalse(App.texts(pop.findViewById(R.id.ptrl_sv)).contains("正在加载..."));
    }

    /** Opens the filter panel if the list folded it into the summary of chosen filters, taps a filter, waits. */
    private static void filter(PopActivity pop, int filters, String tag) throws Exception {
        // The filter panel may be folded into the summary, so it is reopened through iv_switch
        // before the tap when hidden.
        if (!pop.findViewById(R.id.ll_all_sort).isShown()) {
            App.click(pop.findViewById(R.id.iv_switch));
        }
        App.tap(pop.findViewById(filters), tag);
        // A filter tap reloads behind a dialog; once the dialog has closed, the new list is on
        // screen.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private PopActivity category(String name, int books) throws Exception {
        bookCity();
        App.tap(main.findViewById(R.id.gv_boy_channel), name);
        PopActivity pop = App.open(main, PopActivity.class);
        // Waits for the exact count of books the category should list.
        Backend.await(() -> books(pop).size() == books);
        return pop;
    }

    @Test
    public void aCategoryListsItsBooksAndAFilterReloadsIt() throws Exception {
        PopActivity pop = category("玄幻", 2);
        assertEquals("玄幻 [星河剑主, 山海行记]", title(pop) + " " + books(pop));
        // The finished filter leaves one book, and the summary shows that filter alone.
        filter(pop, R.id.ftl_state, "完结");
        assertEquals("[山海行记]", books(pop).toString());
        assertEquals("完结\n", App.texts(pop.findViewById(R.id.ftl_selected)));
    }

    @Test
    public void categoryFiltersAreSentAndAllClearsOne() throws Exception {
        PopActivity pop = category("玄幻", 2);
        // Filters combine. 连载 leaves one book, and All clears only the state filter. 付费 then
        // narrows to one book, and 30-50万字 leaves none. Another word count replaces that one. With
        // state and price cleared, the summary lists the word count and 人气.
        filter(pop, R.id.ftl_state, "连载");
        assertEquals("[星河剑主]", books(pop).toString());
        filter(pop, R.id.tv_all_state, "All");
        assertEquals("[星河剑主, 山海行记]", books(pop).toString());
        filter(pop, R.id.ftl_price, "付费");
        assertEquals("[星河剑主]", books(pop).toString());
        filter(pop, R.id.ftl_words, "30-50万字");
        assertEquals("[]", books(pop).toString());
        filter(pop, R.id.ftl_words, "30万字以下");
        assertEquals("[星河剑主]", books(pop).toString());
        filter(pop, R.id.tv_all_price, "All");
        filter(pop, R.id.ftl_hot, "人气");
        assertEquals("[星河剑主, 山海行记]", books(pop).toString());
        assertEquals("30万字以下\n人气\n", App.texts(pop.findViewById(R.id.ftl_selected)));
    }

    @Test
    public void aRefreshThatFindsNoBooksEnds() throws Exception {
        PopActivity pop = category("玄幻", 2);
        filter(pop, R.id.ftl_words, "30-50万字");
        View refresh = pop.findViewById(R.id.ptrl_sv);
        // Drags down by 400 on the empty list. The refreshing text must show, then give way to the
        // pull hint once the refresh ends.
        App.drag(refresh, 400);
        assertTrue(App.texts(refresh).contains("正在刷新..."));
        Backend.await(() -> App.texts(refresh).contains("下拉刷新"));
    }
}
