package com.lanlevel.app.fragment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.PopActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 评论 tab and the community thread of 云深不知归 (one comment, "文笔细腻…", 8 likes). */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Rule
    public Backend backend = new Backend();

    static PopActivity commentsTab() throws Exception {
        PopActivity detail = BookDetailTest.openDetail(App.startSignedIn());
        TabLayout tabs = detail.findViewById(R.id.id_stickynavlayout_indicator);
        // Tab 1 is the comments tab, labelled "Comments(1)".
        App.click(tabs.getTabAt(1).view);
        return detail;
    }

    static String comments(int bookId) throws Exception {
        return App.api("/book/book_comment_list", "{\"book_id\":\"" + bookId + "\"}").toString();
    }

    @Test
    public void likingACommentRaisesItsCountOnScreenAndOnTheServer() throws Exception {
        ListView list = commentsTab().findViewById(R.id.lv_comment);
        TextView likes = list.getChildAt(0).findViewById(R.id.tv_zan_nums);
        assertEquals("8", likes.getText().toString());
        App.click(list.getChildAt(0).findViewById(R.id.ll_zan));
        // The row is looked up again after the click; the count goes from 8 to 9 on screen and in
        // the server's "digg".
        assertEquals("9", ((TextView) list.getChildAt(0).findViewById(R.id.tv_zan_nums)).getText().toString());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(comments(103).contains("\"digg\":\"9\""));
    }

    @Test
    public void theCommunityListsTheCommentsAndShowsANewOne() throws Exception {
        PopActivity detail = commentsTab();
        App.click(detail.findViewById(R.id.ll_go_community));
        PopActivity community = App.open(detail, PopActivity.class);
        App.settle();
        assertTrue(BookDetailTest.shown(community).contains("文笔细腻，读着像下了一场雨。"));
        assertTrue(BookDetailTest.shown(community).contains("Comments(1)"));

        ((EditText) community.findViewById(R.id.et_comment_content)).setText("  雨夜那一章写得真好  ");
        App.click(community.findViewById(R.id.tv_send));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String shown = BookDetailTest.shown(community);
        assertTrue(shown.contains("雨夜那一章写得真好"));
        assertTrue(shown.contains("Comments(2)"));
    }

    /** The community thread of 云深不知归 once the demo user has added this many comments to its one. */
    static PopActivity community(int added) throws Exception {
        // Each call adds one numbered comment to the book's existing one, so the thread holds
        // added + 1 comments.
        for (int i = 1; i <= added; i++) {
            App.api("/book/book_comment_add", "{\"book_id\":\"103\",\"info\":\"第" + i + "条\"}");
        }
        PopActivity detail = commentsTab();
        App.click(detail.findViewById(R.id.ll_go_community));
        PopActivity community = App.open(detail, PopActivity.class);
        App.settle();
        return community;
    }

    @Test
    public void anEmptyCommentIsRefusedAndTheCommunityPagesTenAtATime() throws Exception {
        PopActivity community = community(10);
        ListView list = community.findViewById(R.id.lv_community);
        // 10 added plus the existing one is 11 comments, and the first page holds 10.
        assertEquals(10, list.getAdapter().getCount());

        ((EditText) community.findViewById(R.id.et_comment_content)).setText("   ");
        App.click(community.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The refused comment is not stored: 11 comments still make 2 pages of 10.
        assertTrue(comments(103).contains("\"totalPage\":\"2\""));

        ((CommunityFragment) PopActivity.gCurrentFragment).loadMore();
        App.settle();
        // The second page brings the single remaining comment: 10 + 1 = 11.
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void theCommunityHeaderCountsTheCommentsItHoldsAfterLoadingMore() throws Exception {
        PopActivity community = community(11);
        TextView count = community.findViewById(R.id.tv_comment_nums);
        // The header counts the comments loaded, not the server's total: 12 exist, 10 are shown.
        assertEquals("Comments(10)", count.getText().toString());
        ViewGroup pull = community.findViewById(R.id.ptrl_sv);
        // Pulling up loads more only at the end of the scrolled content, so the inner view is
        // scrolled to its bottom first.
        pull.getChildAt(0).scrollTo(0, Integer.MAX_VALUE); // the page's end, where pulling up loads more
        App.drag(pull, -400);
        App.settle();
        assertEquals("Comments(12)", count.getText().toString());
    }
}
