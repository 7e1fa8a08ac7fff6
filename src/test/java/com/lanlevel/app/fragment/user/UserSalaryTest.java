/*
 * Checks the reading rewards list. After the demo user reads one chapter through the API, only the
 * first task can be claimed, and a claim shows as claimed at once and still does after the screen
 * is reopened. A task not yet reached sends nothing. readFirstChapter() calls the server directly
 * with an ApiClient built on the demo token, so the reading is recorded before the rewards screen
 * loads.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.qddnovel.app.R;
import com.quanenor.api.ApiClient;
import com.quanenor.api.Backend;
import com.quanenor.api.request.BookItem_infoRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSalaryTest {
    @Rule
    public Backend backend = new Backend();

    /** The demo user reads the first chapter of 星河剑主, as the reader asks for it. */
    private static void readFirstChapter(BTCMainActivity main) throws Exception {
        // An AtomicBoolean lets the callback lambda record completion, since captured locals must
        // be effectively final, and Backend.await then waits on it.
        AtomicBoolean read = new AtomicBoolean();
        ApiClient client = new ApiClient(main, new ApiClient.OnApiClientListener() {
            public String getApiUrl() {
                // Uses the app's api.url property together with the demo token, so the reading
                // counts for the signed-in demo user.
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            public String getToken() {
                return App.DEMO_TOKEN;
            }

            public void beforeAjaxPost(JSONObject data, String url, boolean showProgress) {
            }

            public void afterAjaxPost(JSONObject data, String url, boolean showProgress) {
            }
        });
        BookItem_infoRequest request = new BookItem_infoRequest();
        request.id = "10101";
        client.doBookItem_info(request, json -> read.set(true));
        Backend.await(read::get);
    }

    /** Opens "Reading rewards" from the "me" tab and returns its list once loaded. */
    private static ListView open(BTCMainActivity main) throws Exception {
        App.click(main.findViewById(R.id.ll_salary));
        PopActivity salary = App.open(main, PopActivity.class);
        ListView tasks = salary.findViewById(R.id.lv_salary);
        // Waits for a known task title, so the rows exist before they are read.
        App.waitFor(tasks, "书虫养成");
        return tasks;
    }

    private static String row(ListView tasks, int i) {
        // getChildAt indexes the visible rows, so index 0 is the top visible task.
        return App.texts(tasks.getChildAt(i));
    }

    @Test
    public void aReachedTaskIsClaimedOnceAndShowsClaimed() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        readFirstChapter(main);
        App.click(main.findViewById(R.id.tab_my));
        ListView tasks = open(main);
        // One chapter read reaches the first task, which needs 1, but not the second, which needs
        // 5; both rows still offer Claim.
        assertEquals("初入书海\n累计阅读1章\nClaim\n", row(tasks, 0));
        assertEquals("渐入佳境\n累计阅读5章\nClaim\n", row(tasks, 1));

        App.click(tasks.getChildAt(1).findViewById(R.id.ll_get));
        // No toast shows that the tap on the unreached task sent no request.
        assertEquals("a task not reached is not sent", 0, ShadowToast.shownToastCount());
        App.click(tasks.getChildAt(0).findViewById(R.id.ll_get));
        App.waitFor(tasks.getChildAt(0), "Claimed");
        // Claiming the first task leaves the second row unchanged.
        assertEquals("渐入佳境\n累计阅读5章\nClaim\n", row(tasks, 1));

        tasks = open(main); // the server keeps it claimed
        assertEquals("初入书海\n累计阅读1章\nClaimed\n", row(tasks, 0));
        assertEquals("渐入佳境\n累计阅读5章\nClaim\n", row(tasks, 1));
    }
}
