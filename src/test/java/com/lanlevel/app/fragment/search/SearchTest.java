/*
 * Drives the search screen end to end through Robolectric against the Backend rule's server.
 * search() opens the pop screen from the book city tab and stores it in pop, which searchFor()
 * then fills and submits. The tests cover a typed keyword, a refused blank keyword, the empty
 * result state, pull-to-refresh with no results, hot and history tags, and clearing the history.
 * JUnit builds a new instance for each test, so both the rule and pop start fresh every time.
 */
package com.lanlevel.app.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only search() sets this, and searchFor() reads it, so search() must run first in each test.
     */
    private PopActivity pop;

    /** Opens search from the book city's search bar. */
    private View search() throws Exception {
        BTCMainActivity main = App.start();
        App.click(main.findViewById(R.id.tab_news));
        App.click(main.findViewById(R.id.search_right));
        pop = App.open(main, PopActivity.class);
        // The result list and the history render inside this container, so tests read the page
        // text from it.
        return pop.findViewById(R.id.container);
    }

    private void searchFor(String keyword) throws Exception {
        ((EditText) pop.findViewById(R.id.et_search_content)).setText(keyword);
        App.click(pop.findViewById(R.id.ll_search_right));
    }

    @Test
    public void aKeywordListsTheMatchingBooksAndIsKeptInTheHistory() throws Exception {
        View page = search();
        // Before any search nothing follows the history heading, so the page shows only the hot
        // tags, in display order.
        assertTrue(App.texts(page).contains("Popular searches\nRefresh\n冥王\n言情\n鬼\n一吻\n闪婚\n爱情\n穿越\nSearch history\n"));
        searchFor("玄幻");
        Backend.await(() -> App.texts(page).contains("山海行记"));
        String shown = App.texts(page);
        // The page text is the failure message, so a miss prints what was actually shown; the
        // count must read 2 and both matching titles must appear.
        assertTrue(shown, shown.contains("Results: \n2\n") && shown.contains("星河剑主"));

        App.tap(page, "山海行记");
        App.open(pop, PopActivity.class);
        // The detail screen is read from the static PopActivity.gCurrentFragment, and it must have
        // received "105" as param2 for the tapped title.
        assertEquals("105", PopActivity.gCurrentFragment.getArguments().getString("param2"));
        assertTrue(PopActivity.gCurrentFragment instanceof BookDetailTotalFragment);

        App.click(pop.findViewById(R.id.iv_back));
        // After returning from the detail, the keyword is in the history, and the history now also
        // shows its clear control.
        assertTrue(App.texts(page).contains("Search history\nClear\n玄幻\n"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoMatchShowsTheEmptyState() throws Exception {
        View page = search();
        // A keyword made only of spaces counts as empty: a toast appears and the results area
        // never shows.
        searchFor("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.findViewById(R.id.rl_find_book).isShown());

        searchFor("冥王");
        Backend.await(() -> App.texts(page).contains("Nothing here yet"));
        assertTrue(App.texts(page).contains("Results: \n0\n"));
    }

    @Test
    public void aRefreshThatFindsNoBooksEnds() throws Exception {
        search();
        searchFor("冥王");
        View refresh = pop.findViewById(R.id.ptrl_sv);
        // Waits for the first search to finish, so the drag starts a new refresh instead of
        // overlapping the first load.
        Backend.await(() -> App.texts(pop.findViewById(R.id.container)).contains("Nothing here yet"));
        App.drag(refresh, 400);
        assertTrue(App.texts(refresh).contains("正在刷新..."));
        // The header goes back to its idle label once the refresh comes back with no books.
        Backend.await(() -> App.texts(refresh).contains("下拉刷新"));
    }

    @Test
    public void hotAndHistoryTagsSearchAndClearEmptiesTheHistory() throws Exception {
        View page = search();
        App.tap(pop.findViewById(R.id.ftl_hot_search), "言情");
        Backend.await(() -> App.texts(page).contains("云深不知归"));
        App.click(pop.findViewById(R.id.iv_back));
        searchFor("花");
        Backend.await(() -> App.texts(page).contains("长安花事"));
        App.click(pop.findViewById(R.id.iv_back));
        searchFor("玄幻");
        Backend.await(() -> App.texts(page).contains("山海行记"));
        App.click(pop.findViewById(R.id.iv_back));
        App.tap(pop.findViewById(R.id.ftl_history_search), "花");
        // Both conditions together prove that the history tag searched its own keyword, not the
        // one searched last.
        Backend.await(() -> App.texts(page).contains("长安花事") && !App.texts(page).contains("山海行记"));
        App.click(pop.findViewById(R.id.iv_back));

        App.click(pop.findViewById(R.id.tv_clear));
        // After clearing, the history tag layout holds no text, and the other clear control then
        // only reports that there is no history.
        assertEquals("", App.texts(pop.findViewById(R.id.ftl_history_search)));
        App.click(pop.findViewById(R.id.iv_clear));
        assertEquals("暂无历史纪录", ShadowToast.getTextOfLatestToast());
    }
}
