package com.lanlevel.app.fragment.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.view.readview.BaseReadView;
import com.lanlevel.app.fragment.dialog.BookShelfDialog;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import java.io.FileReader;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the reader as a user reaches it: featured tab → banner book (101) → detail → read now. */
final class Reader {
    private Reader() {
    }

    /** The detail page of the featured tab's first banner book (星河剑主, book 101). */
    static PopActivity featuredBook(BTCMainActivity main) throws Exception {
        App.click(main.findViewById(R.id.tab_campaign));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_adlist_1)).getChildAt(0);
        // The banner's pages load asynchronously.
        Backend.await(() -> banner.getChildCount() > 0);
        App.click(banner.getChildAt(0));
        PopActivity detail = App.open(main, PopActivity.class);
        Backend.await(() -> App.texts(detail.getWindow().getDecorView()).contains("星河剑主\n沈墨白\n"));
        return detail;
    }

    /** Opens the drawer's contents once the chapter list has come. */
    static void contents(ReadBookActivity reader) throws Exception {
        App.click(reader.findViewById(R.id.tvBookReadToc));
        // Lets the drawer's opening animation finish before waiting for its list.
        frames(reader);
        Backend.await(() -> App.texts(reader.findViewById(R.id.rv_directory)).contains("第一章"));
    }

    /** Leaves the reader by its back arrow, not adding the book to the shelf. */
    static void leave(ReadBookActivity reader) throws Exception {
        App.click(reader.findViewById(R.id.iv_back));
        // The back arrow asks whether to add the book to the shelf; cancel leaves without adding.
        App.click(showing(BookShelfDialog.class).findViewById(R.id.cancel));
    }

    /** Opens the reader from the launcher: featured tab → banner book → detail → read now. */
    static ReadBookActivity open() throws Exception {
        return readNow(featuredBook(App.start()));
    }

    /** Taps "read now" on the detail page and returns the reader once its page is open. */
    static ReadBookActivity readNow(PopActivity detail) throws Exception {
        App.click(detail.findViewById(R.id.tv_read_now));
        ReadBookActivity reader = App.open(detail, ReadBookActivity.class);
        // An end above 0 means the first page has been laid out.
        Backend.await(() -> pos(reader)[2] > 0);
        return reader;
    }

    static BaseReadView page(Activity reader) {
        return (BaseReadView) ((ViewGroup) reader.findViewById(R.id.flReadWidget)).getChildAt(0);
    }

    /** {chapter, start, end} of the shown page. */
    static int[] pos(Activity reader) {
        return page(reader).getReadPos();
    }

    /** The text of the shown page: its part of the chapter text the server holds. */
    static String shown(ReadBookActivity reader) {
        int[] p = pos(reader);
        // The page's positions must be offsets into the same text the catalogue holds.
        return chapter(reader.bookId, p[0]).substring(p[1], p[2]);
    }

    /** Touches the page at x (a fraction of its width) and lifts at x2. */
    static void swipe(Activity reader, float x, float x2) throws Exception {
        BaseReadView page = page(reader);
        // Uses the display width, not the view's; y stays at 200.
        int w = page.getResources().getDisplayMetrics().widthPixels;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * w, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x2 * w, 200, 0));
        App.settle();
    }

    static void tap(Activity reader, float x) throws Exception {
        swipe(reader, x, x);
    }

    /** The catalogue's text of the book's chapter number n. */
    static String chapter(String bookId, int n) {
        // Read from the working directory on each call; chapters count from 1, so chapter n sits
        // at index n - 1.
        try (FileReader in = new FileReader("stubs/catalogue.json")) {
            for (JsonElement b : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("books")) {
                if (b.getAsJsonObject().get("id").getAsString().equals(bookId)) {
                    return b.getAsJsonObject().getAsJsonArray("chapters").get(n - 1).getAsJsonObject().get("info").getAsString();
                }
            }
        } catch (Exception e) {
            // Any read or parse failure is rethrown unchecked; an unknown book gives null.
            throw new RuntimeException(e);
        }
        return null;
    }

    /** The last shown dialog of this type that is still showing, or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Later matches overwrite earlier ones, so the last one shown wins.
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** Asks the stand-in server directly (what it now holds), as the signed-in user. */
    static JSONObject server(String path, String data) throws Exception {
        return App.api(path, SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSession(), data);
    }

    /** The signed-in user's coin balance on the server. */
    static int coins() throws Exception {
        return server("/user/get", "{}").getJSONObject("data").getInt("score");
    }

    /** The server's chapter as the signed-in user gets it. */
    static String item(String id) throws Exception {
        return server("/book/item_info", "{\"id\":\"" + id + "\"}").toString();
    }

    /** Hands the result the started activity finished with back to the activity that started it. */
    static void returnResult(Activity from, Activity started) throws Exception {
        // Robolectric does not deliver results to the starting activity by itself.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        App.settle();
    }

    /** Lets animations finish: draws the window frame after frame for a while, as the screen does. */
    static void frames(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // About 700 ms of wall time, drawing on every poll until it ends.
        long end = System.currentTimeMillis() + 700;
        Backend.await(() -> {
            decor.draw(canvas);
            return System.currentTimeMillis() > end;
        });
    }
}
