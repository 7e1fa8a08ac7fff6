/*
 * Robolectric tests of ReadBookActivity, reached through the Reader helper for book 101.
 * Reader.pos returns the shown page as {chapter, start, end}, offsets into the chapter text that
 * Reader.chapter reads from stubs/catalogue.json. The first test uses those offsets to prove that
 * paging covers a chapter exactly and that reopening restores the last page. The other two check
 * that an OpenEvent leads to ReadPayDialog for the requested chapter and that the brightness
 * observer goes away when the reader is destroyed.
 */
package com.lanlevel.app.fragment.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.OpenEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.quanenor.api.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadBookActivityTest {
    /**
     * Each test gets its own Backend instance.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void readsTheChapterPageByPageIntoTheNextAndReopensWhereItLeft() throws Exception {
        PopActivity detail = Reader.featuredBook(App.start());
        ReadBookActivity reader = Reader.readNow(detail);
        String first = Reader.chapter("101", 1);
        // The first page must be non-empty and a prefix of chapter 1.
        assertTrue(Reader.shown(reader).length() > 0 && first.startsWith(Reader.shown(reader)));
        Backend.await(() -> SettingManager.getInstance().getBookItem("101", "10102") != null); // the next chapter is preloaded

        // the long chapter's pages follow each other with no text lost or repeated; tap or swipe turns them
        int end = 0;
        int pages = 0;
        while (Reader.pos(reader)[0] == 1) {
            int[] p = Reader.pos(reader);
            assertEquals(end, p[1]);
            assertTrue(p[2] > p[1]);
            end = p[2];
            // Even page counts tap near the right edge; odd counts swipe from 0.8 to 0.2 of the
            // width, so both ways of turning are covered.
            if (++pages % 2 == 0) {
                Reader.tap(reader, 0.9f);
            } else {
                Reader.swipe(reader, 0.8f, 0.2f);
            }
        }
        assertTrue(pages > 1);
        // The last end equals the chapter length, so no text is lost at the end; the loop stopped
        // on chapter 2, whose whole text must fit on its first page.
        assertEquals(first.length(), end);
        assertEquals(Reader.chapter("101", 2), Reader.shown(reader));

        // back into chapter 1, loaded again: its last page
        Reader.tap(reader, 0.1f);
        Backend.await(() -> Reader.pos(reader)[0] == 1);
        int[] last = Reader.pos(reader);
        // The previous page has to be chapter 1's last page, one that ends at the chapter's length
        // and, as checked next, starts after 0.
        assertArrayEquals(new int[]{1, last[1], first.length()}, last);
        assertTrue(last[1] > 0);

        Reader.leave(reader);
        assertTrue(reader.isFinishing());
        // Reopening from the same detail page must restore exactly the saved {chapter, start,
        // end}.
        assertArrayEquals(last, Reader.pos(Reader.readNow(detail)));
    }

    @Test
    public void anOpenEventAsksForThatChapter() throws Exception {
        Reader.open();
        // Posted on the default EventBus; the reader answers by showing ReadPayDialog for "第四章
        // 试炼", a paid chapter in the contents list.
        EventBus.getDefault().post(new OpenEvent("101", 10104));
        Backend.await(() -> Reader.showing(ReadPayDialog.class) != null);
        assertTrue(App.texts(Reader.showing(ReadPayDialog.class).getWindow().getDecorView()).contains("第四章 试炼"));
    }

    @Test
    public void aClosedReaderNoLongerWatchesTheScreenBrightness() throws Exception {
        ReadBookActivity reader = Reader.open();
        Uri brightness = Settings.System.getUriFor("screen_brightness");
        // While the reader is open, exactly one observer watches the brightness setting through
        // its ContentResolver.
        assertEquals(1, shadowOf(reader.getContentResolver()).getContentObservers(brightness).size());
        Reader.leave(reader);
        // Leaving only finishes the activity, so onDestroy is called through the instrumentation
        // before the observers are counted again.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(reader);
        assertEquals(0, shadowOf(reader.getContentResolver()).getContentObservers(brightness).size());
    }
}
