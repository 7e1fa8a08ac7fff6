/*
 * Robolectric test of the signed-in user's message list. Messages show newest first, and a row
 * swiped left reveals a Delete button that removes that message from the list. swipe feeds a
 * hand-built touch sequence to the list to drag a row open.
 */
package com.lanlevel.app.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule
    public Backend backend = new Backend();

    /** Drags a finger from x1 to x2 along the middle of the row. */
    private static void swipe(ListView list, View row, float x1, float x2) {
        // The events use the list's coordinates, so y is the row's vertical centre within the
        // list.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The sequence is down at x1, a move halfway, a move to x2 and up at x2, 20 ms apart. For
        // example, a swipe from 490 to 10 goes 490, 250, 10, 10.
        float[] xs = {x1, (x1 + x2) / 2, x2, x2};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(e);
            // MotionEvent.obtain takes events from a pool, so each one is recycled after dispatch.
            e.recycle();
        }
    }

    @Test
    public void myMessagesAreListedNewestFirstAndASwipedOneIsDeletedFromTheList() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_mymsg));
        PopActivity messages = App.open(main, PopActivity.class);
        ListView list = messages.findViewById(R.id.collect_list);
        String shown = App.waitFor(list, "欢迎来到书城");
        assertTrue(shown, shown.contains("书架更新\n06-01 20:00\n您书架中的《星河剑主》更新了第四章。\nDelete\n欢迎来到书城\n"));

        // Adapter position headerCount is the first message. Subtracting the first visible
        // position turns it into a child index of the list.
        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        swipe(list, first, list.getWidth() - 10, 10);
        // A positive scrollX means the row's content has slid left, revealing the delete button.
        assertTrue("the swipe shows Delete", first.getScrollX() > 0);
        App.click(first.findViewById(R.id.activity_favorite_item_delbtn));
        shown = App.texts(list);
        assertTrue(shown, !shown.contains("书架更新") && shown.contains("欢迎来到书城"));
        // The adapter count minus header and footer rows leaves only messages: one of the two
        // remains.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
