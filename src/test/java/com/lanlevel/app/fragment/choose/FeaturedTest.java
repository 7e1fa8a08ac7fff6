/*
 * Robolectric tests of the main activity's featured tab, run with the Backend rule. The featured
 * helper starts the app as a guest or a signed-in user, switches to the tab and waits for the
 * "畅销榜" section, then stores the activity in main. tapBanner and opened both read main, so
 * featured must run first. opened describes the screen hosted by PopActivity.gCurrentFragment as
 * its simple class name followed by its argument values sorted by key, and that is the string the
 * tests compare. The last test binds rows straight into two adapters to check what a reused row
 * keeps.
 */
package com.lanlevel.app.fragment.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.choose.HotAdapter;
import com.lanlevel.app.adapter.home.user.choose.RVMainRecommendAdapter;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;
import com.quanenor.api.table.BookTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeaturedTest {
    /**
     * JUnit builds a new FeaturedTest for each test method, so each test gets its own Backend
     * instance.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by featured, or directly by the last test; tapBanner and opened dereference it, so
     * calling them before it is set throws a NullPointerException.
     */
    private BTCMainActivity main;

    private View featured(boolean signedIn) throws Exception {
        // signedIn picks App.startSignedIn over App.start; the signed-in state decides which
        // banner ads open their own screen and which lead to login.
        main = signedIn ? App.startSignedIn() : App.start();
        App.click(main.findViewById(R.id.tab_campaign));
        View page = main.findViewById(R.id.fragment_container);
        // The bestseller heading is the sign that the tab's data has arrived; the text assertions
        // in the tests rely on every section being filled by then.
        Backend.await(() -> App.texts(page).contains("畅销榜"));
        return page;
    }

    /** Holds the banner (which stops its play), turns it to the page and taps it. */
    private void tapBanner(int position) throws Exception {
        AbSlidingPlayView banner = main.findViewById(R.id.main_adlist_1);
        long t = SystemClock.uptimeMillis();
        // A down event with no matching up leaves the banner held, so the pager stays on the
        // chosen page until the click lands; otherwise the visible child could differ from
        // position.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Relies on the banner's first child being its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // false jumps without smooth scrolling, so settling once is enough to bring the page into
        // place.
        pager.setCurrentItem(position, false);
        App.settle();
        // ViewPager also keeps neighbouring pages as children; the one on screen is the child
        // whose left edge equals the pager's scroll offset, e.g. 480-pixel pages at position 2
        // give scrollX 960 and the child at left 960 is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                App.click(pager.getChildAt(i));
                return;
            }
        }
        // Reached when no child lines up, for example for a position past the banner's seven ads.
        fail("banner page " + position + " not shown");
    }

    /** The screen the last tap opened in a PopActivity, with its arguments in the order of their names. */
    private String opened() throws Exception {
        App.open(main, PopActivity.class);
        StringBuilder screen = new StringBuilder(PopActivity.gCurrentFragment.getClass().getSimpleName());
        Bundle args = PopActivity.gCurrentFragment.getArguments();
        // The TreeSet orders the keys alphabetically, so the output does not depend on the
        // Bundle's iteration order; a null Bundle gives the bare class name, as in
        // "UserPreLoginFragment", and a key whose value is null prints "null".
        for (String key : args == null ? new TreeSet<String>() : new TreeSet<>(args.keySet())) {
            screen.append(' ').append(args.get(key));
        }
        return screen.toString();
    }

    @Test
    public void featuredShowsTheBannerTheGirlsSectionsAndCategoriesAndRefreshes() throws Exception {
        View page = featured(false);
        String shown = App.texts(page);
        // App.texts joins the page's texts with newlines in view order, so this fixes the section
        // order: "热门推荐" first, with its two books, then "新书速递".
        assertTrue(shown, shown.startsWith("热门推荐\nMore\n云深不知归\n长安花事\n新书速递\nMore\n"));
        assertTrue(shown, shown.contains("精品好书\nMore\n云深不知归\n") && shown.contains("畅销榜\nMore\n云深不知归\n长安花事\n"));
        assertFalse(shown, shown.contains("星河剑主"));
        // Seven ads, one for each expected screen in bannerOpensWhatEachAdPointsTo.
        assertEquals(7, ((AbSlidingPlayView) main.findViewById(R.id.main_adlist_1)).getCount());
        assertEquals(2, ((AdapterView<?>) main.findViewById(R.id.gv_channel)).getCount());

        View refresh = main.findViewById(R.id.ptrl_sv);
        // Dragging the scroll view down 400 must show the refreshing label; waiting for the idle
        // label and then rechecking a section shows that the data was there again once the refresh
        // ended.
        App.drag(refresh, 400);
        assertTrue(App.texts(refresh).contains("正在刷新..."));
        Backend.await(() -> App.texts(refresh).contains("下拉刷新"));
        assertTrue(App.texts(page).contains("畅销榜\nMore\n云深不知归\n长安花事\n"));
    }

    @Test
    public void bannerOpensWhatEachAdPointsTo() throws Exception {
        featured(true);
        // One expected opened() string per banner position; position 0 gives
        // BookDetailTotalFragment with argument values "星河剑主", "101" and "0" in key order, and
        // null marks the ad that starts TestChargeActivity instead of a PopActivity screen.
        String[] screens = {"BookDetailTotalFragment 星河剑主 101 0", "UserSignFragment null null",
                "WebViewFragment http://127.0.0.1:8199/json.txt 书友活动 1", "SearchFragment 言情 2", "CategoryChannelFragment 玄幻 1",
                null, "UserSalaryFragment null null"};
        for (int i = 0; i < screens.length; i++) {
            tapBanner(i);
            if (screens[i] == null) {
                // The top-up ad at position 5 is expected to start TestChargeActivity from main.
                App.open(main, TestChargeActivity.class);
            } else {
                assertEquals(screens[i], opened());
            }
            // After the search ad the test waits for results containing "云深不知归", so the search
            // request completes before the next tap.
            if (i == 3) {
                View search = PopActivity.gCurrentFragment.getView();
                Backend.await(() -> App.texts(search).contains("云深不知归"));
            }
        }
    }

    @Test
    public void bannerSignTopUpAndSalaryAskAGuestToSignIn() throws Exception {
        featured(false);
        // Positions 1, 5 and 6 are the sign-in, top-up and salary ads of the signed-in list; for a
        // guest each must open UserPreLoginFragment with no arguments.
        for (int position : new int[]{1, 5, 6}) {
            tapBanner(position);
            assertEquals("UserPreLoginFragment", opened());
        }
    }

    @Test
    public void theBoysPageShowsItsBanner() throws Exception {
        App.start();
        // PopActivity hosts whatever fragment is in its static gCurrentFragment, so it is set
        // before the activity is built; setup() then runs it through create, start and resume.
        PopActivity.gCurrentFragment = new BoyChooseFragment();
        PopActivity pop = Robolectric.buildActivity(PopActivity.class).setup().get();
        Backend.await(() -> App.texts(pop.findViewById(R.id.container)).contains("畅销榜"));
        // isShown is true only if the banner container and all of its ancestors are visible.
        assertTrue(pop.findViewById(R.id.rl_ad).isShown());
        assertEquals(7, ((AbSlidingPlayView) pop.findViewById(R.id.main_adlist_1)).getCount());
    }

    @Test
    public void sectionsOpenTheirRankingsBooksAndCategories() throws Exception {
        featured(false);
        int[] more = {R.id.rl_recommend_more, R.id.rl_new_more, R.id.rl_main_recommend_more, R.id.rl_hot_more};
        // Parallel to more; each More button opens CategoryBangFragment, and the double space in
        // e.g. "热门推荐  end" is an empty argument value between the heading and the sort key.
        String[] rankings = {"热门推荐  end", "新书速递  end", "精品好书  favs", "畅销榜  hits"};
        for (int i = 0; i < more.length; i++) {
            App.click(main.findViewById(more[i]));
            assertEquals("CategoryBangFragment " + rankings[i], opened());
        }
        App.tap(main.findViewById(R.id.gv_hot), "长安花事");
        assertEquals("BookDetailTotalFragment 长安花事 104 0", opened());
        AdapterView<?> categories = main.findViewById(R.id.gv_channel);
        // Clicks the second category cell (position 1, id 1), which must open "古言" with its
        // category argument.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        assertEquals("CategoryChannelFragment 古言 4", opened());
    }

    @Test
    public void aRowReusedForABookWithoutCoverOrTagsShowsNeitherOfTheBookBefore() throws Exception {
        // The adapters only need an activity as context, so no tab is opened.
        main = App.start();
        BookTable covered = new BookTable();
        covered.title = "云深不知归";
        covered.abst = "";
        covered.img = "http://127.0.0.1:8199/cover.jpg";
        covered.tags = "言情,治愈";
        // Empty cover URL and tags: the case where a reused row must clear what the previous book
        // left.
        BookTable bare = new BookTable();
        bare.title = "长安花事";
        bare.abst = "";
        bare.img = "";
        bare.tags = "";
        FrameLayout parent = new FrameLayout(main);

        RVMainRecommendAdapter recommend = new RVMainRecommendAdapter(Arrays.asList(covered, bare), main);
        RecyclerView.ViewHolder row = recommend.onCreateViewHolder(parent, 0);
        // Binding the covered book first leaves a drawable and two tag views ("言情,治愈" split at the
        // comma); rebinding the same holder to bare then mimics RecyclerView recycling.
        recommend.onBindViewHolder(row, 0);
        ImageView cover = row.itemView.findViewById(R.id.iv_book_pic);
        ViewGroup tags = row.itemView.findViewById(R.id.fl_book_tag);
        assertTrue(cover.getDrawable() != null);
        assertEquals(2, tags.getChildCount());
        recommend.onBindViewHolder(row, 1);
        assertEquals(null, cover.getDrawable());
        assertEquals(0, tags.getChildCount());

        HotAdapter hot = new HotAdapter(main, new ArrayList<>(Arrays.asList(covered, bare)));
        View item = hot.getView(0, null, parent);
        assertTrue(((ImageView) item.findViewById(R.id.iv_book_pic)).getDrawable() != null);
        // Passing item back as convertView follows the path a ListView takes when it reuses a row.
        hot.getView(1, item, parent);
        assertEquals(null, ((ImageView) item.findViewById(R.id.iv_book_pic)).getDrawable());
    }
}
