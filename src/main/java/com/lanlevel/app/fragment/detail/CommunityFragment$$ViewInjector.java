/*
 * Binds the views of a CommunityFragment's inflated layout to the fragment's fields by resource id
 * and wires two click handlers. The fragment calls inject from onCreateView, passing its root view
 * as the source, and calls reset from onDestroyView. Every lookup here is required, so a layout
 * missing any listed id makes inject throw instead of leaving a field null. Both handlers call
 * straight back into fragment methods.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The bound on T lets one injector serve CommunityFragment and its subclasses, and it writes their
 * package-visible fields directly.
 */
public class CommunityFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.CommunityFragment> implements ButterKnife.Injector<T> {

	/**
	 * For each view, findRequiredView searches source for the id and throws, quoting the
	 * description string, when the id is absent. castView then converts the view to the field's
	 * declared type, so a layout view of another type fails here at injection rather than at first
	 * use.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so a click listener must be set on it before the
		// next lookup reassigns it.
		View view;
		view = finder.findRequiredView(source, R.id.lv_community, "field 'lvCommunity'");
		target.lvCommunity = finder.castView(view, R.id.lv_community, "field 'lvCommunity'");
		view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn'");
		target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
		view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'");
		target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
		view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
		target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
		target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
		view = finder.findRequiredView(source, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
		target.tvUserFansNums = finder.castView(view, R.id.tv_user_fans_nums, "field 'tvUserFansNums'");
		view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'tvAttentionState'");
		target.tvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'tvAttentionState'");
		view = finder.findRequiredView(source, R.id.ll_attention, "field 'llAttention'");
		target.llAttention = finder.castView(view, R.id.ll_attention, "field 'llAttention'");
		view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
		target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
		view = finder.findRequiredView(source, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
		target.tvBookChapterTitle1 = finder.castView(view, R.id.tv_book_chapter_title1, "field 'tvBookChapterTitle1'");
		view = finder.findRequiredView(source, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
		target.tvBookChapterTime1 = finder.castView(view, R.id.tv_book_chapter_time1, "field 'tvBookChapterTime1'");
		view = finder.findRequiredView(source, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
		target.tvBookChapterTitle2 = finder.castView(view, R.id.tv_book_chapter_title2, "field 'tvBookChapterTitle2'");
		view = finder.findRequiredView(source, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
		target.tvBookChapterTime2 = finder.castView(view, R.id.tv_book_chapter_time2, "field 'tvBookChapterTime2'");
		view = finder.findRequiredView(source, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
		target.tvBookRecentRead = finder.castView(view, R.id.tv_book_recent_read, "field 'tvBookRecentRead'");
		view = finder.findRequiredView(source, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
		target.tvBookRecentReadBookChapter = finder.castView(view, R.id.tv_book_recent_read_book_chapter, "field 'tvBookRecentReadBookChapter'");
		view = finder.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent'");
		target.etCommentContent = finder.castView(view, R.id.et_comment_content, "field 'etCommentContent'");
		view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
		// The description names both the field and the method because this one view is stored in
		// tvSend and also triggers clickSend.
		view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'clickSend'");
		target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
		// ButterKnife's debouncing listener drops repeated taps that arrive in quick succession,
		// so a fast double tap on send issues one clickSend rather than two.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					// The anonymous listener captures the final target, so the view keeps a
					// reference to the fragment for as long as the listener stays set.
					target.clickSend();
				}
			});
		view = finder.findRequiredView(source, R.id.tv_comment_nums, "field 'tvCommentNums'");
		target.tvCommentNums = finder.castView(view, R.id.tv_comment_nums, "field 'tvCommentNums'");
		view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
		target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
		target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
		view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
		target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
		// The back image is bound both as a field and to the fragment's no-argument onClick, which
		// may set an activity result and then finishes the activity.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick();
				}
			});
		view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
		target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
	}

	/**
	 * Nulls each of the 25 fields that inject assigns, so the fragment holds no views once its
	 * view is destroyed. The click listeners are not removed here; they remain on the views
	 * themselves.
	 */
	@Override public void reset(T target) {
		target.lvCommunity = null;
		target.topMenuTextTitle = null;
		target.backbtn = null;
		target.toprightbtn = null;
		target.ivUserHead = null;
		target.tvUserName = null;
		target.tvUserFansNums = null;
		target.tvAttentionState = null;
		target.llAttention = null;
		target.tvBookName = null;
		target.tvBookChapterTitle1 = null;
		target.tvBookChapterTime1 = null;
		target.tvBookChapterTitle2 = null;
		target.tvBookChapterTime2 = null;
		target.tvBookRecentRead = null;
		target.tvBookRecentReadBookChapter = null;
		target.etCommentContent = null;
		target.llContent = null;
		target.tvSend = null;
		target.tvCommentNums = null;
		target.llEmptyText = null;
		target.llEmpty = null;
		target.ptrlSv = null;
		target.ivBack = null;
		target.llEmptyIcon = null;
	}
}
