/*
 * Robolectric tests of the full chapter directory opened from the detail page of book 103. The
 * directory lists every chapter and opens free and bought chapters in the reader. An unbought paid
 * chapter sends a guest to login and a signed-in user to the pay dialog, and the sort toggle
 * reverses the order. The last test builds both directory adapters by hand to check the price
 * label of a chapter with no number.
 */
package com.lanlevel.app.fragment.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.directory.DirectoryListAdapter;
import com.lanlevel.app.adapter.home.user.directory.DirectoryListTotalAdapter;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.detail.BookDetailTest;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;
import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full directory of 云深不知归 (book 103: chapters 1-2 free, 3-4 paid), from its detail page. */
@RunWith(RobolectricTestRunner.class)
public class BookDirectoryListTest {
    @Rule
    public Backend backend = new Backend();

    static PopActivity openDirectory(BTCMainActivity main) throws Exception {
        PopActivity detail = BookDetailTest.openDetail(main);
        App.click(detail.findViewById(R.id.tv_look_directory));
        PopActivity directory = App.open(detail, PopActivity.class);
        App.settle();
        return directory;
    }

    static String readerChapter(PopActivity from) throws Exception {
        ReadBookActivity reader = App.open(from, ReadBookActivity.class);
        // Every chapter opened from the directory must start the reader with type "1". The helper
        // then returns the chapter id the reader opens at.
        assertEquals("1", reader.getIntent().getStringExtra("type"));
        return BookDetailTest.readerBook(reader).view_book_item_id;
    }

    @Test
    public void theDirectoryListsEveryChapterAndAFreeOneOpensInTheReader() throws Exception {
        PopActivity directory = openDirectory(App.start());
        String shown = App.texts(directory.getWindow().getDecorView());
        assertTrue(shown.contains("云深不知归"));
        assertTrue(shown.contains("已连载至4章"));
        for (String chapter : new String[]{"第一章 雨夜", "第二章 旧信", "第三章 约定", "第四章 离别"}) {
            assertTrue(chapter, shown.contains(chapter));
        }
        ListView list = directory.findViewById(R.id.lv_directory);
        App.tap(list, 1);
        // Row 1 is the free chapter 2, 10302.
        assertEquals("10302", readerChapter(directory));

        App.click(directory.findViewById(R.id.tv_chapter_sort));
        // After the sort toggle, the adapter's first item is chapter 4, so the order is reversed.
        assertEquals("第四章 离别", ((Book_itemTable) list.getAdapter().getItem(0)).title);
    }

    @Test
    public void aPaidChapterAsksForLoginThenForPaymentAndOpensOnceBought() throws Exception {
        PopActivity directory = openDirectory(App.start());
        App.tap(directory.findViewById(R.id.lv_directory), 2);
        App.open(directory, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);

        // A second, signed-in start: the same tap now raises the pay dialog, which payDialog reads
        // and closes.
        directory = openDirectory(App.startSignedIn());
        App.tap(directory.findViewById(R.id.lv_directory), 2);
        assertTrue(BookDetailTest.payDialog().contains("第三章 约定"));

        // Once 10303 is bought through the API, the same row opens the reader directly.
        App.api("/book/pay_item", "{\"id\":\"10303\"}");
        App.tap(directory.findViewById(R.id.lv_directory), 2);
        assertEquals("10303", readerChapter(directory));
    }

    @Test
    public void aChapterWithoutANumberShowsAsFreeInTheFullAndTheShortList() throws Exception {
        BTCMainActivity main = App.start();
        // The chapter has only a title, so its number is unset. With paid chapters starting at 3,
        // it must still be labelled free.
        Book_itemTable chapter = new Book_itemTable();
        chapter.title = "序章";
        ArrayList<Book_itemTable> chapters = new ArrayList<>();
        chapters.add(chapter);
        // The full and the short adapter are checked alike, each with its own free label. A new
        // FrameLayout serves as the parent when inflating.
        DirectoryListTotalAdapter directory = new DirectoryListTotalAdapter(chapters, main);
        directory.setItemStart("3");
        TextView price = directory.getView(0, null, new FrameLayout(main)).findViewById(R.id.tv_book_price);
        assertEquals("免费", price.getText().toString());
        DirectoryListAdapter shortList = new DirectoryListAdapter(chapters, main);
        shortList.setItemStart("3");
        price = shortList.getView(0, null, new FrameLayout(main)).findViewById(R.id.tv_book_price);
        assertEquals("Free", price.getText().toString());
    }
}
