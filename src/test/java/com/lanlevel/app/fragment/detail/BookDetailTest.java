/*
 * Robolectric tests of the detail page of book 103 reached from the featured tab. They cover its
 * texts and tabs, similar books, and the shelf button kept in step with the server. They also
 * check which chapter read-now and the latest row open, the pay dialog for unbought chapters,
 * login gating when signed out, sharing, a rebuilt view and a non-numeric paid start. The helpers
 * openDetail, readerBook and payDialog are public static so the directory tests can reuse them.
 */
package com.lanlevel.app.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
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

/** The book detail page of 云深不知归 (book 103: chapters 1-2 free, 3-4 paid; one comment), from the featured tab. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    @Rule
    public Backend backend = new Backend();

    /** Featured tab → the first recommended book's detail page. */
    public static PopActivity openDetail(BTCMainActivity main) throws Exception {
        // The first item of the recommend grid is book 103, which every test here relies on.
        App.click(main.findViewById(R.id.tab_campaign));
        App.tap(main.findViewById(R.id.gv_recommend), 0);
        // App.open returns the PopActivity that the tap started, and settle lets its content load
        // before callers read it.
        PopActivity detail = App.open(main, PopActivity.class);
        App.settle();
        return detail;
    }

    static String shown(PopActivity pop) {
        return App.texts(pop.getWindow().getDecorView());
    }

    public static BookTable readerBook(ReadBookActivity reader) {
        // The reader receives the book as a serializable extra. Its view_book_item_id is the
        // chapter it opens at; for book 103 these run from 10301 for chapter 1 to 10304 for
        // chapter 4.
        return (BookTable) reader.getIntent().getSerializableExtra("recommendBooksBean");
    }

    /** The texts of the pay dialog on screen, once it shows; then closes it. */
    public static String payDialog() throws Exception {
        // The texts are collected into a StringBuilder because the await lambda cannot assign a
        // local variable.
        StringBuilder shown = new StringBuilder();
        Backend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The isShowing check skips a dialog an earlier call already dismissed. Dismissing
                // here means the next call only matches a newly raised dialog.
                if (dialog instanceof ReadPayDialog && dialog.isShowing()) {
                    shown.append(App.texts(dialog.getWindow().getDecorView()));
                    dialog.dismiss();
                    return true;
                }
            }
            return false;
        });
        return shown.toString();
    }

    @Test
    public void aFeaturedBookShowsItsDetailChaptersSimilarBooksAndComments() throws Exception {
        PopActivity detail = openDetail(App.start());
        String shown = shown(detail);
        for (String text : new String[]{"云深不知归", "苏晚晴", "Ongoing", "第一章 雨夜", "第四章 离别", "Paid", "长安花事",
                "文笔细腻，读着像下了一场雨。", "Add to bookshelf"}) {
            // The missing text is passed as the failure message, so a failure names which part of
            // the page is absent.
            assertTrue(text, shown.contains(text));
        }
        TabLayout tabs = detail.findViewById(R.id.id_stickynavlayout_indicator);
        assertEquals("Details", tabs.getTabAt(0).getText());
        // Comments(1) matches the single comment of book 103.
        assertEquals("Comments(1)", tabs.getTabAt(1).getText());

        // The first similar book opens its own detail page in a new PopActivity.
        App.tap(detail.findViewById(R.id.gv_like), 0);
        PopActivity similar = App.open(detail, PopActivity.class);
        App.settle();
        assertTrue(shown(similar).contains("柳如烟"));
    }

    @Test
    public void addingToTheShelfAndRemovingFollowOnTheButtonAndTheServer() throws Exception {
        PopActivity detail = openDetail(App.startSignedIn());
        TextView add = detail.findViewById(R.id.tv_add_bookshelf);
        // Each click toggles both the button label and the server favourites list, checked through
        // the signed-in API.
        App.click(add);
        assertEquals("In bookshelf", add.getText().toString());
        assertTrue(App.api("/book/favs_lists", "{}").toString().contains("云深不知归"));

        App.click(add);
        assertEquals("Add to bookshelf", add.getText().toString());
        assertFalse(App.api("/book/favs_lists", "{}").toString().contains("云深不知归"));
    }

    @Test
    public void readNowOpensTheReaderAtTheChapterTheUserReachedLast() throws Exception {
        // Records chapter 2, 10302, as last read before the page loads, so read-now must start
        // there rather than at chapter 1.
        App.api("/book/item_info", "{\"id\":\"10302\"}");
        PopActivity detail = openDetail(App.startSignedIn());
        App.click(detail.findViewById(R.id.tv_read_now));
        ReadBookActivity reader = App.open(detail, ReadBookActivity.class);
        assertEquals("10302", readerBook(reader).view_book_item_id);
    }

    @Test
    public void theLatestChapterOpensInTheReaderOnceBought() throws Exception {
        // Buys chapter 4, 10304, first. Unbought, the same click raises the pay dialog instead, as
        // the next test shows.
        App.api("/book/pay_item", "{\"id\":\"10304\"}");
        PopActivity detail = openDetail(App.startSignedIn());
        App.click(detail.findViewById(R.id.rl_latest));
        ReadBookActivity reader = App.open(detail, ReadBookActivity.class);
        assertEquals("10304", readerBook(reader).view_book_item_id);
    }

    @Test
    public void paidChaptersNotBoughtOpenThePayDialogFromTheLatestAndTheShortList() throws Exception {
        PopActivity detail = openDetail(App.startSignedIn());
        App.click(detail.findViewById(R.id.rl_latest));
        assertTrue(payDialog().contains("第四章 离别"));

        // Row 2 of the short list is chapter 3, paid and unbought. Neither tap may start an
        // activity.
        App.tap(detail.findViewById(R.id.lv_directory), 2);
        assertTrue(payDialog().contains("第三章 约定"));
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
    }

    @Test
    public void signedOutTheShelfShareAndPaidChaptersAskForLogin() throws Exception {
        PopActivity detail = openDetail(App.start());
        // Signed out, each of these views opens the login fragment in a PopActivity instead of
        // acting.
        int[] gated = {R.id.tv_add_bookshelf, R.id.iv_share, R.id.rl_latest};
        for (int view : gated) {
            App.click(detail.findViewById(view));
            App.open(detail, PopActivity.class);
            assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
        }
        App.tap(detail.findViewById(R.id.lv_directory), 2);
        App.open(detail, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);

        // Row 0, the free chapter 1, still opens the reader without a login.
        App.tap(detail.findViewById(R.id.lv_directory), 0);
        assertEquals("10301", readerBook(App.open(detail, ReadBookActivity.class)).view_book_item_id);
    }

    @Test
    public void aFreeBooksLatestChapterFromTheBookCityOpensWithoutLogin() throws Exception {
        BTCMainActivity main = App.start();
        App.click(main.findViewById(R.id.tab_news));
        // Reaches a different book, whose chapter ids start with 102, through the book-city tab's
        // completed category. Its latest chapter, 10204, must open with no login.
        App.click(main.findViewById(R.id.cate_end));
        PopActivity completed = App.open(main, PopActivity.class);
        App.settle();
        App.click(((RecyclerView) completed.findViewById(R.id.rv_cate_notice)).getChildAt(0));
        PopActivity detail = App.open(completed, PopActivity.class);
        App.settle();
        assertTrue(shown(detail).contains("都市小神医"));
        App.click(detail.findViewById(R.id.rl_latest));
        assertEquals("10204", readerBook(App.open(detail, ReadBookActivity.class)).view_book_item_id);
    }

    @Test
    public void shareWhenSignedInOffersTheBooksNameAndAuthorThroughAChooser() throws Exception {
        PopActivity detail = openDetail(App.startSignedIn());
        App.click(detail.findViewById(R.id.iv_share));
        // App.shared returns the text handed to the share chooser: the title in 《》 followed by the
        // author.
        assertEquals("《云深不知归》 作者：苏晚晴", App.shared(detail));
    }

    @Test
    public void theDetailPageShowsAgainWhenItsViewIsRebuilt() throws Exception {
        PopActivity detail = openDetail(App.start());
        BookDetailTotalFragment page = (BookDetailTotalFragment) PopActivity.gCurrentFragment;
        // Detach and then attach, each committed at once, drop and rebuild the fragment's view.
        // The page must fill the new view again.
        detail.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        App.settle();
        assertTrue(shown(detail).contains("云深不知归"));
        assertTrue(shown(detail).contains("第一章 雨夜"));
    }

    @Test
    public void aLatestChapterWithNoNumericPaidStartShowsAMessageInsteadOfCrashing() throws Exception {
        PopActivity detail = openDetail(App.startSignedIn());
        ((BookDetailTotalFragment) PopActivity.gCurrentFragment).bookDetailFragment.bookDetailResponse.data.info.item_start = "";
        App.click(detail.findViewById(R.id.rl_latest));
        assertEquals("itemStart不是数字类型", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
    }
}
