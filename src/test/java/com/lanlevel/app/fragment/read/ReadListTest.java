/*
 * Robolectric tests of the reading history. It lists read books newest first and opens the reader
 * at the chapter last read. Clearing asks first and empties the server list only when confirmed, a
 * pull-to-refresh of an empty history ends, and a guest is sent to login. history() records two
 * reads through the API before signing in, so the list has a known order.
 */
package com.lanlevel.app.fragment.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;
import com.quanenor.api.table.BookTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadListTest {
    @Rule
    public Backend backend = new Backend();

    /** The demo user read 星河剑主 chapter 2, then 长安花事 chapter 1; the history opens from the shelf. */
    private PopActivity history() throws Exception {
        // Reading 10102 and then 10401 makes 长安花事 the newer entry, so it must be listed above
        // 星河剑主.
        App.api("/book/item_info", "{\"id\":\"10102\"}");
        App.api("/book/item_info", "{\"id\":\"10401\"}");
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tv_sex_girl));
        PopActivity pop = App.open(main, PopActivity.class);
        // Waits for the history to load before the tests read it.
        Backend.await(() -> App.texts(pop.findViewById(R.id.container)).contains("星河剑主"));
        return pop;
    }

    private static int historySize() throws Exception {
        // Counts the history entries on the server, whatever the screen shows.
        return App.api("/book/read_list", "{}").getJSONObject("data").getJSONArray("list").length();
    }

    @Test
    public void historyListsTheReadBooksNewestFirstAndOpensTheReaderAtTheReadChapter() throws Exception {
        PopActivity pop = history();
        assertEquals("Reading history", App.texts(pop.findViewById(R.id.top_menu_text_title)).trim());
        String shown = App.texts(pop.findViewById(R.id.container));
        assertTrue(shown, shown.indexOf("长安花事") < shown.indexOf("星河剑主"));

        App.tap(pop.findViewById(R.id.container), "星河剑主");
        ReadBookActivity reader = App.open(pop, ReadBookActivity.class);
        BookTable book = (BookTable) reader.getIntent().getSerializableExtra("recommendBooksBean");
        // The reader opens at chapter 10102, the one that was read.
        assertEquals("星河剑主 10102", book.title + " " + book.view_book_item_id);
    }

    @Test
    public void clearAsksFirstAndEmptiesTheHistoryOnlyWhenConfirmed() throws Exception {
        PopActivity pop = history();
        App.click(pop.findViewById(R.id.toprightbtn));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling must leave both entries on the server.
        App.click(ask.findViewById(R.id.cancel));
        assertEquals(2, historySize());

        App.click(pop.findViewById(R.id.toprightbtn));
        ask = ShadowDialog.getLatestDialog();
        App.click(ask.findViewById(R.id.submit));
        // Confirming shows the success toast. The screen then shows its empty text and the server
        // count drops to 0.
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        String shown = App.texts(pop.findViewById(R.id.container));
        assertTrue(shown, shown.contains("Nothing here yet") && !shown.contains("星河剑主"));
        assertEquals(0, historySize());
    }

    @Test
    public void aRefreshOfAnEmptyHistoryEnds() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tv_sex_girl));
        PopActivity pop = App.open(main, PopActivity.class);
        View refresh = pop.findViewById(R.id.ptrl_sv);
        Backend.await(() -> App.texts(pop.findViewById(R.id.container)).contains("Nothing here yet"));
        // Drags the refresh view down by 400. Its header must show the refreshing text and then go
        // back to the pull text, so the refresh ends even with nothing to load.
        App.drag(refresh, 400);
        assertTrue(App.texts(refresh).contains("正在刷新..."));
        Backend.await(() -> App.texts(refresh).contains("下拉刷新"));
    }

    @Test
    public void historyFromMeAsksAGuestToSignIn() throws Exception {
        BTCMainActivity main = App.start();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_read));
        App.open(main, PopActivity.class);
        // A guest opening the history from the me tab gets the login fragment instead.
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }
}
