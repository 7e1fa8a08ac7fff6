/*
 * Robolectric tests of the bookshelf grid on the main screen: listing the demo user's books,
 * continuing to read, edit mode, delete, share and the add-books tile. Most tests build the shelf
 * through shelf(), which records favourites and a reading position through App.api before any
 * activity exists, then drives the main activity step by step. shelfIds reads the favourites list
 * back through App.api, so a delete is checked against stored data and not only on screen.
 */
package com.lanlevel.app.fragment.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;
import com.quanenor.api.table.BookTable;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The demo user's shelf holds 星河剑主 and 云深不知归, the last read being 星河剑主 chapter 2 of 4. The server
     * answers before the shelf's grid is first laid out, as it does on a quick start.
     */
    private BTCMainActivity shelf() throws Exception {
        // Two favourites and one chapter view are recorded before the process and activities are
        // made, so the first shelf load already sees them; item 10102 becomes the last-read
        // position.
        App.api("/book/favs", "{\"book_id\":\"101\"}");
        App.api("/book/favs", "{\"book_id\":\"103\"}");
        App.api("/book/item_info", "{\"id\":\"10102\"}");
        // The session token is stored after App.newProcess and before StartActivity is built, so
        // the start finds it and signs in.
        App.newProcess();
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(App.DEMO_TOKEN);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // visible() comes after App.settle, so pending answers are handled before the grid is
        // attached and first laid out.
        ActivityController<BTCMainActivity> main = Robolectric.buildActivity(BTCMainActivity.class, App.next(start))
                .create().start().postCreate(null).resume().postResume();
        App.settle();
        main.visible();
        // The last book tile to appear shows that the whole favourites answer has been bound.
        Backend.await(() -> App.texts(grid(main.get())).contains("云深不知归"));
        return main.get();
    }

    private static View grid(BTCMainActivity main) {
        return main.findViewById(R.id.gv_bookshelf);
    }

    /**
     * Joins each entry's id with spaces, e.g. ids 101 and 103 give "101 103"; an empty list gives
     * "".
     */
    private static String shelfIds() throws Exception {
        JSONArray list = App.api("/book/favs_lists", "{}").getJSONObject("data").getJSONArray("list");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(list.getJSONObject(i).getString("id")).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void shelfShowsTheBooksAndContinueReadingFromTheLastReadBook() throws Exception {
        String shown = App.texts(grid(shelf()));
        // The continue-reading card for the last-read book comes first; the book tiles follow, and
        // the add-books tile ends the grid.
        assertTrue(shown, shown.startsWith("星河剑主\n已读：50%\nContinue reading\n"));
        assertTrue(shown, shown.endsWith("云深不知归\nRead: 0%\n星河剑主\nRead: 50%\nAdd books\n"));
    }

    @Test
    public void loggedOutTheShelfIsEmptyAndHistoryAsksToSignIn() throws Exception {
        BTCMainActivity main = App.start();
        App.settle();
        // Signed out, only the add-books tile is shown, and loading raised no toast.
        assertEquals("Add books\n", App.texts(grid(main)));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Tapped while signed out, this control opens a PopActivity on the pre-login fragment.
        App.click(main.findViewById(R.id.tv_sex_girl));
        App.open(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }

    @Test
    public void continueReadingAndTappingABookOpenTheReaderAtTheirChapter() throws Exception {
        BTCMainActivity main = shelf();
        App.tap(grid(main), "Continue reading");
        ReadBookActivity reader = App.open(main, ReadBookActivity.class);
        // The reader receives the book as the serializable extra recommendBooksBean. Continue
        // reading carries the last-read item 10102, and a tapped book carries its own item with
        // is_favs 1.
        BookTable book = (BookTable) reader.getIntent().getSerializableExtra("recommendBooksBean");
        assertEquals("星河剑主 10102", book.title + " " + book.view_book_item_id);

        App.tap(grid(main), "云深不知归");
        reader = App.open(main, ReadBookActivity.class);
        book = (BookTable) reader.getIntent().getSerializableExtra("recommendBooksBean");
        assertEquals("云深不知归 10301 1", book.title + " " + book.view_book_item_id + " " + book.is_favs);
    }

    @Test
    public void editSelectsABookAndDeleteRemovesItFromTheShelf() throws Exception {
        BTCMainActivity main = shelf();
        // toprightbtn switches the shelf into edit mode, where a tap ticks a book instead of
        // opening it.
        App.click(main.findViewById(R.id.toprightbtn));
        assertTrue(main.findViewById(R.id.rl_edit).isShown());
        App.tap(grid(main), "云深不知归");
        // The checkbox is looked up in the tile that holds the title's view, through that view's
        // parent.
        CheckBox box = (CheckBox) ((View) App.find(grid(main), "云深不知归").getParent()).findViewById(R.id.cb_choice);
        assertTrue(box.isShown() && box.isChecked());

        App.click(main.findViewById(R.id.rl_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(App.texts(grid(main)).contains("云深不知归"));
        // Only book 101 is left in the stored favourites after the delete.
        assertEquals("101", shelfIds());
    }

    @Test
    public void deleteAndShareCheckTheSelectionAndSelectAllDeletesEveryBook() throws Exception {
        BTCMainActivity main = shelf();
        App.click(main.findViewById(R.id.toprightbtn));
        // With nothing ticked, delete and share only show a toast.
        App.click(main.findViewById(R.id.rl_delete));
        assertEquals("请选择一项您要删除的项", ShadowToast.getTextOfLatestToast());
        App.click(main.findViewById(R.id.rl_share));
        assertEquals("请选择一项您要分享的项", ShadowToast.getTextOfLatestToast());

        // After select all, share refuses more than one book, while delete removes every book. The
        // stored list and the grid are then empty, the add-books tile included.
        App.click(main.findViewById(R.id.rl_select));
        App.click(main.findViewById(R.id.rl_share));
        assertEquals("不可多项分享", ShadowToast.getTextOfLatestToast());
        App.click(main.findViewById(R.id.rl_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", shelfIds());
        assertEquals("", App.texts(grid(main)));
    }

    @Test
    public void shareWithOneBookTickedOffersThatBookThroughAChooser() throws Exception {
        BTCMainActivity main = shelf();
        App.click(main.findViewById(R.id.toprightbtn));
        App.tap(grid(main), "云深不知归");
        App.click(main.findViewById(R.id.rl_share));
        // App.shared gives the text offered through the chooser: the title in book brackets, then
        // the author.
        assertEquals("《云深不知归》 作者：苏晚晴", App.shared(main));
    }

    @Test
    public void theAddBookTileOpensTheFeaturedTab() throws Exception {
        BTCMainActivity main = shelf();
        // The add-books tile switches to the featured tab, which replaces the shelf, so the grid
        // is no longer shown.
        App.tap(grid(main), "Add books");
        Backend.await(() -> App.texts(main.findViewById(R.id.fragment_container)).contains("热门推荐"));
        assertFalse(grid(main).isShown());
    }
}
