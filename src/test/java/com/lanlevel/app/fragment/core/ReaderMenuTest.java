/*
 * Robolectric tests of the reader's menu, drawer and settings for book 101, each opened through
 * Reader.open. Tapping the middle of the page (x 0.5) brings up the menu before its buttons are
 * used. drawer opens the contents and returns the text of both drawer pages. logIn completes the
 * Facebook login the reader started and hands its result back with Reader.returnResult, after
 * which the button that asked for login is pressed again. Several tests leave and reopen the
 * reader to prove that a setting, night mode or a first-use guide is kept, and some ask the server
 * directly through Reader.server.
 */
package com.lanlevel.app.fragment.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.view.readview.OverlappedWidget;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.tframework.BtcApp;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {
    /**
     * Each test gets its own Backend instance.
     */
    @Rule
    public Backend backend = new Backend();

    /** The drawer's contents (chapters) and bookmarks pages. */
    private static String drawer(ReadBookActivity reader) throws Exception {
        Reader.contents(reader);
        // Reader.contents opens the drawer through the contents button; it must then be open on
        // the left.
        assertTrue(reader.dlRoot.isDrawerOpen(Gravity.LEFT));
        // vp_book holds both drawer pages, so the returned text covers chapters and bookmarks.
        return App.texts(reader.findViewById(R.id.vp_book));
    }

    /** Logs in through the login screen the reader opened (Facebook, a new user) and returns its result. */
    private static void logIn(ReadBookActivity reader) throws Exception {
        PopActivity login = App.open(reader, PopActivity.class);
        // Sets the user the following Facebook button click signs in as.
        LoginManager.setNextUser("fb-7", "Shelf Reader");
        App.click(login.findViewById(R.id.ll_facebook));
        // The login screen finishes once the login succeeds.
        Backend.await(login::isFinishing);
        // Without handing the result back, the reader never learns that the login happened.
        Reader.returnResult(reader, login);
    }

    private static void back(ReadBookActivity reader) throws Exception {
        // Only a down event is sent; the shelf dialog appearing afterwards in the tests shows that
        // the reader acts on it.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.settle();
    }

    @Test
    public void theContentsListTheChaptersAndOpenTheTappedOne() throws Exception {
        ReadBookActivity reader = Reader.open();
        Reader.tap(reader, 0.5f);
        String toc = drawer(reader);
        // Each chapter title is followed by its price label: chapters one and two are Free, three
        // and four Paid.
        assertTrue(toc, toc.contains("第一章 断剑\nFree\n第二章 入宗\nFree\n第三章 剑意\nPaid\n第四章 试炼\nPaid\n"));
        App.tap(reader.findViewById(R.id.rv_directory), "第二章 入宗");
        Backend.await(() -> Reader.pos(reader)[0] == 2);
        // Drawing frames lets the drawer's closing animation finish before its state is checked.
        Reader.frames(reader);
        assertFalse(reader.dlRoot.isDrawerOpen(Gravity.LEFT));
        // Chapter 2 fits on one page, so the shown text is the whole chapter.
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));
    }

    @Test
    public void theDrawerPagesWorkAgainWhenTheirViewsAreRebuilt() throws Exception {
        ReadBookActivity reader = Reader.open();
        for (Fragment page : new Fragment[]{reader.readDirectoryListFragment, reader.markListFragment}) {
            // Detaching and reattaching destroys and rebuilds each drawer page's view; the drawer
            // must still fill in the chapters afterwards.
            reader.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            reader.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        }
        Reader.tap(reader, 0.5f);
        assertTrue(drawer(reader).contains("第二章 入宗"));
    }

    @Test
    public void aBookmarkKeepsThePageListedToJumpBackUntilDeleted() throws Exception {
        ReadBookActivity reader = Reader.open();
        // A tap at 0.9 turns to the second page, whose text becomes the bookmarked one.
        Reader.tap(reader, 0.9f);
        String marked = Reader.shown(reader);
        App.click(reader.findViewById(R.id.iv_add_mark));
        assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBManager(reader).getBookMarkList("101").size());
        // Turning on makes the jump back through the bookmark visible.
        Reader.tap(reader, 0.9f);

        drawer(reader);
        App.tap(reader.findViewById(R.id.tl_book), "Bookmarks");
        String marks = App.texts(reader.findViewById(R.id.lv_mark));
        // A bookmark row shows the chapter title, then the first line of the marked page, trimmed.
        assertTrue(marks, marks.startsWith("第一章 断剑\n" + marked.split("\n")[0].trim()));
        App.tap(reader.findViewById(R.id.lv_mark), "第一章 断剑");
        Backend.await(() -> marked.equals(Reader.shown(reader)));

        drawer(reader);
        // Deleting must remove the mark both from DBManager and from the list.
        App.tap(reader.findViewById(R.id.lv_mark), "删除");
        assertEquals(0, new DBManager(reader).getBookMarkList("101").size());
        assertFalse(App.texts(reader.findViewById(R.id.lv_mark)).contains("第一章 断剑"));
    }

    @Test
    public void readingSettingsApplyAtOnceAndAreKept() throws Exception {
        ReadBookActivity reader = Reader.open();
        Reader.tap(reader, 0.5f);
        App.click(reader.findViewById(R.id.tvBookReadSettings));
        // The first page's end offset at the default font is the baseline for the font checks.
        int end = Reader.pos(reader)[2];
        App.click(reader.findViewById(R.id.tv_plus_font));
        int bigger = Reader.pos(reader)[2];
        assertTrue("a bigger font puts less text on a page", bigger < end);
        // From one step above the default, five steps down reach a size that fits more text than
        // the default; the default button must then give back exactly the baseline end.
        for (int i = 0; i < 5; i++) {
            App.click(reader.findViewById(R.id.tv_reduce_font));
        }
        assertTrue("the smallest font puts more text on a page", Reader.pos(reader)[2] > end);
        App.click(reader.findViewById(R.id.tv_default_size));
        assertEquals(end, Reader.pos(reader)[2]);
        // Leaves the font one step up, matching bigger, for the check after reopening.
        App.click(reader.findViewById(R.id.tv_plus_font));

        GridView themes = reader.findViewById(R.id.gvTheme);
        // Choosing the second theme must mark its cell with "✓" and give the root the green theme
        // background.
        themes.performItemClick(themes.getChildAt(1), 1, 1);
        App.settle();
        assertEquals("✓", ((TextView) themes.getChildAt(1)).getText().toString());
        assertEquals(R.drawable.theme_green_bg, shadowOf(reader.findViewById(R.id.rlBookReadRoot).getBackground()).getCreatedFromResId());

        SeekBar light = reader.findViewById(R.id.seekbarLightness);
        int brightness = light.getProgress();
        // DPAD_LEFT lowers the seekbar by 5, and the window brightness follows as progress/100,
        // e.g. 50 becomes 45 and 0.45.
        light.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals((brightness - 5) / 100f, reader.getWindow().getAttributes().screenBrightness, 0.001);

        // This flip choice must make the reopened reader use OverlappedWidget for its pages.
        App.click(reader.findViewById(R.id.tv_flip_none));

        Reader.leave(reader);
        // After reopening, the font, theme, brightness and page widget must all be kept.
        reader = Reader.open();
        assertEquals(bigger, Reader.pos(reader)[2]);
        assertEquals(R.drawable.theme_green_bg, shadowOf(reader.findViewById(R.id.rlBookReadRoot).getBackground()).getCreatedFromResId());
        assertEquals((brightness - 5) / 100f, reader.getWindow().getAttributes().screenBrightness, 0.001);
        assertTrue(Reader.page(reader) instanceof OverlappedWidget);
    }

    @Test
    public void nightModeSwitchesTheReaderAndTheAppStartsInIt() throws Exception {
        ReadBookActivity reader = Reader.open();
        Reader.tap(reader, 0.5f);
        // The mode button switches the app-wide default to night and relabels itself "Day mode".
        App.click(reader.findViewById(R.id.tvBookReadMode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Day mode", ((TextView) reader.findViewById(R.id.tvBookReadMode)).getText().toString());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((BtcApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        reader = Reader.open();
        assertEquals("Day mode", ((TextView) reader.findViewById(R.id.tvBookReadMode)).getText().toString());
        Reader.tap(reader, 0.5f);
        // Pressing again returns to day mode and the "Night mode" label.
        App.click(reader.findViewById(R.id.tvBookReadMode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Night mode", ((TextView) reader.findViewById(R.id.tvBookReadMode)).getText().toString());
    }

    @Test
    public void theMenuOpensTheBooksCommentsAndDetail() throws Exception {
        ReadBookActivity reader = Reader.open();
        Reader.tap(reader, 0.5f);
        App.click(reader.findViewById(R.id.tvBookComment));
        PopActivity comments = App.open(reader, PopActivity.class);
        // The comments screen opens in a PopActivity and waits for a known comment to load.
        Backend.await(() -> App.texts(comments.getWindow().getDecorView()).contains("开篇就很抓人，断剑的设定很有意思！"));

        App.click(reader.findViewById(R.id.tvBookMore));
        // Book detail is reached through the More panel.
        App.click(reader.findViewById(R.id.rl_book_detail));
        PopActivity detail = App.open(reader, PopActivity.class);
        Backend.await(() -> App.texts(detail.getWindow().getDecorView()).contains("星河剑主\n沈墨白\n"));
    }

    @Test
    public void leavingABookNotOnTheShelfOffersToAddItAfterLoggingIn() throws Exception {
        ReadBookActivity reader = Reader.open();
        back(reader);
        // As a guest, agreeing to add the book keeps the reader open and starts the login.
        App.click(Reader.showing(BookShelfDialog.class).findViewById(R.id.submit));
        assertFalse(reader.isFinishing());
        logIn(reader);

        back(reader);
        // Once logged in, agreeing adds the book and finishes the reader with -1,
        // Activity.RESULT_OK, after the success toast.
        App.click(Reader.showing(BookShelfDialog.class).findViewById(R.id.submit));
        Backend.await(reader::isFinishing);
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, shadowOf(reader).getResultCode());
        // The server's favourites list must now hold the book.
        assertTrue(Reader.server("/book/favs_lists", "{}").toString().contains("\"title\":\"星河剑主\""));
    }

    @Test
    public void autoBuyIsSwitchedOnAndOffForTheBookAfterLoggingIn() throws Exception {
        ReadBookActivity reader = Reader.open();
        Reader.tap(reader, 0.5f);
        App.click(reader.findViewById(R.id.tvBookMore));
        // For a guest, the off switch leads to login instead of turning auto-buy on.
        App.click(reader.findViewById(R.id.iv_switch_close));
        logIn(reader);

        App.click(reader.findViewById(R.id.iv_switch_close));
        Backend.await(() -> reader.findViewById(R.id.iv_switch_open).isShown());
        // After login the switch flips, and the server's chapter 10101 reports is_auto_pay "1",
        // then "0" once it is switched off again.
        assertTrue(Reader.item("10101").contains("\"is_auto_pay\":\"1\""));
        App.click(reader.findViewById(R.id.iv_switch_open));
        Backend.await(() -> reader.findViewById(R.id.iv_switch_close).isShown());
        assertTrue(Reader.item("10101").contains("\"is_auto_pay\":\"0\""));
    }

    @Test
    public void theFirstUseGuidesShowOnce() throws Exception {
        String enter = "Tap the middle of the page to open the menu";
        String turn = "Tap left or right to turn the page";
        ReadBookActivity reader = Reader.open();
        // Tapping the text dismisses each guide: the first appears on opening, the second after
        // the menu opens.
        App.tap(reader.findViewById(R.id.rlBookReadRoot), enter);
        Reader.tap(reader, 0.5f);
        App.tap(reader.findViewById(R.id.rlBookReadRoot), turn);
        String shown = App.texts(reader.findViewById(R.id.rlBookReadRoot));
        assertFalse(shown, shown.contains(enter) || shown.contains(turn));

        Reader.leave(reader);
        reader = Reader.open();
        Reader.tap(reader, 0.5f);
        shown = App.texts(reader.findViewById(R.id.rlBookReadRoot));
        // On reopening, the menu shows ("Contents") and neither guide comes back.
        assertTrue(shown, shown.contains("Contents") && !shown.contains(enter) && !shown.contains(turn));
    }
}
