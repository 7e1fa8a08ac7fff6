/*
 * Butter Knife view binder for BookDetailTotalFragment. inject looks up each view by resource id
 * in the given source, casts it to the target field's type and stores it. Four of those views also
 * get debounced click listeners that call no-argument methods on the same fragment. reset later
 * nulls every field that inject set, so the fragment stops referencing the views. Call reset only
 * after inject.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * T may be BookDetailTotalFragment or any subclass. Every field and callback is reached through T,
 * so those members must be visible from this package.
 */
public class BookDetailTotalFragment$$ViewInjector<T extends BookDetailTotalFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the finder searches for views, and target is the object whose fields are
   * filled. If findRequiredView or castView throws part-way through, because an id is absent or
   * its view has the wrong type, the fields assigned before that point stay set. The quoted
   * descriptions exist only to name the field or method in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.topMenuTextTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    // Holds the looked-up view for each binding that both fills a field and attaches a listener,
    // so that view is found only once.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. The clicked
    // view p0 is ignored and target.onClick() takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tablayout'"), R.id.id_stickynavlayout_indicator, "field 'tablayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'"), R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    // The add-to-bookshelf view is stored in tvAddBookshelf, and its clicks call target.update()
    // through the same debounced wrapper.
    view = finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tvAddBookshelf' and method 'update'");
    target.tvAddBookshelf = finder.castView(view, R.id.tv_add_bookshelf, "field 'tvAddBookshelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.update();
        }
      });
    target.ivBookPic = finder.castView(finder.findRequiredView(source, R.id.iv_book_pic, "field 'ivBookPic'"), R.id.iv_book_pic, "field 'ivBookPic'");
    target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_book_author, "field 'tvBookAuthor'"), R.id.tv_book_author, "field 'tvBookAuthor'");
    target.llState = finder.castView(finder.findRequiredView(source, R.id.ll_state, "field 'llState'"), R.id.ll_state, "field 'llState'");
    target.tvPageviews = finder.castView(finder.findRequiredView(source, R.id.tv_pageviews, "field 'tvPageviews'"), R.id.tv_pageviews, "field 'tvPageviews'");
    target.ftlBookTag = finder.castView(finder.findRequiredView(source, R.id.ftl_book_tag, "field 'ftlBookTag'"), R.id.ftl_book_tag, "field 'ftlBookTag'");
    target.userScroreRe = finder.castView(finder.findRequiredView(source, R.id.userScroreRe, "field 'userScroreRe'"), R.id.userScroreRe, "field 'userScroreRe'");
    target.tvBookWords = finder.castView(finder.findRequiredView(source, R.id.tv_book_words, "field 'tvBookWords'"), R.id.tv_book_words, "field 'tvBookWords'");
    target.tvBookState = finder.castView(finder.findRequiredView(source, R.id.tv_book_state, "field 'tvBookState'"), R.id.tv_book_state, "field 'tvBookState'");
    target.collapsingToolBarTestCtl = finder.castView(finder.findRequiredView(source, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'"), R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'");
    target.idAppbarlayout = finder.castView(finder.findRequiredView(source, R.id.id_appbarlayout, "field 'idAppbarlayout'"), R.id.id_appbarlayout, "field 'idAppbarlayout'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.cotainer = finder.castView(finder.findRequiredView(source, R.id.cotainer, "field 'cotainer'"), R.id.cotainer, "field 'cotainer'");
    // Clicks on the read-now view are routed to target.readNow().
    view = finder.findRequiredView(source, R.id.tv_read_now, "field 'tvReadNow' and method 'readNow'");
    target.tvReadNow = finder.castView(view, R.id.tv_read_now, "field 'tvReadNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.readNow();
        }
      });
    // Clicks on the share view are routed to target.clickShare().
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'clickShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickShare();
        }
      });
    target.toprightbtn = finder.castView(finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'"), R.id.toprightbtn, "field 'toprightbtn'");
    target.ivCircle = finder.castView(finder.findRequiredView(source, R.id.iv_circle, "field 'ivCircle'"), R.id.iv_circle, "field 'ivCircle'");
    target.tvBookZhu = finder.castView(finder.findRequiredView(source, R.id.tv_book_zhu, "field 'tvBookZhu'"), R.id.tv_book_zhu, "field 'tvBookZhu'");
    target.ivZu = finder.castView(finder.findRequiredView(source, R.id.iv_zu, "field 'ivZu'"), R.id.iv_zu, "field 'ivZu'");
    target.ivCircleGray = finder.castView(finder.findRequiredView(source, R.id.iv_circle_gray, "field 'ivCircleGray'"), R.id.iv_circle_gray, "field 'ivCircleGray'");
    target.productDetailTopLayout = finder.castView(finder.findRequiredView(source, R.id.product_detail_top_layout, "field 'productDetailTopLayout'"), R.id.product_detail_top_layout, "field 'productDetailTopLayout'");
    // castView is skipped here because the viewBt field accepts the found View directly. viewTop
    // further down is handled the same way.
    target.viewBt = finder.findRequiredView(source, R.id.view_bt, "field 'viewBt'");
    target.rlRoot = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'"), R.id.rl_root, "field 'rlRoot'");
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  /**
   * Nulls all 29 fields assigned in inject, one for one. It leaves the click listeners attached to
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.tablayout = null;
    target.viewpager = null;
    target.tvAddBookshelf = null;
    target.ivBookPic = null;
    target.tvBookName = null;
    target.tvBookAuthor = null;
    target.llState = null;
    target.tvPageviews = null;
    target.ftlBookTag = null;
    target.userScroreRe = null;
    target.tvBookWords = null;
    target.tvBookState = null;
    target.collapsingToolBarTestCtl = null;
    target.idAppbarlayout = null;
    target.scrollview = null;
    target.cotainer = null;
    target.tvReadNow = null;
    target.ivShare = null;
    target.toprightbtn = null;
    target.ivCircle = null;
    target.tvBookZhu = null;
    target.ivZu = null;
    target.ivCircleGray = null;
    target.productDetailTopLayout = null;
    target.viewBt = null;
    target.rlRoot = null;
    target.viewTop = null;
  }
}
