/*
 * Binds the reading screen's views into a ReadBookActivity and wires its click handlers, and later
 * unbinds them. inject looks up each view by resource id in source through the finder, casts it to
 * its field's type and stores it on target. For a clickable view, the found instance is kept in
 * the local view so that it also gets a debouncing listener forwarding to a target method. reset
 * clears every field inject assigns, so inject must run before these fields are read.
 */
package com.lanlevel.app.fragment.core;

import android.view.View;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

/**
 * Fields and handler methods are reached directly as target members, so none of them can be
 * private in ReadBookActivity.
 */
public class ReadBookActivity$$ViewInjector<T extends ReadBookActivity> implements butterknife.ButterKnife.Injector<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from source. A layout
   * missing any of these ids therefore stops injection partway, with the earlier fields already
   * set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that also gets a listener, so one lookup serves both the field cast and
    // the click handler.
    View view;
    // castView casts the found view to the declared field type; the id and description are passed
    // again so that a type mismatch names the field.
    target.flReadWidget = finder.castView(finder.findRequiredView(source, R.id.flReadWidget, "field 'flReadWidget'"), R.id.flReadWidget, "field 'flReadWidget'");
    target.dlRoot = finder.castView(finder.findRequiredView(source, R.id.dl_root, "field 'dlRoot'"), R.id.dl_root, "field 'dlRoot'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tl_book, "field 'tabLayout'"), R.id.tl_book, "field 'tabLayout'");
    target.viewPagerBook = finder.castView(finder.findRequiredView(source, R.id.vp_book, "field 'viewPagerBook'"), R.id.vp_book, "field 'viewPagerBook'");
    target.mLlBookReadTop = finder.castView(finder.findRequiredView(source, R.id.llBookReadTop, "field 'mLlBookReadTop'"), R.id.llBookReadTop, "field 'mLlBookReadTop'");
    target.mTvBookReadTocTitle = finder.castView(finder.findRequiredView(source, R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'"), R.id.tvBookReadTocTitle, "field 'mTvBookReadTocTitle'");
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.tvBookReadMode, "field 'mTvBookReadMode' and method 'onClickChangeMode'");
    target.mTvBookReadMode = finder.castView(view, R.id.tvBookReadMode, "field 'mTvBookReadMode'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps trigger
    // onClickChangeMode once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeMode();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookReadSettings, "field 'mTvBookReadSettings' and method 'setting'");
    target.mTvBookReadSettings = finder.castView(view, R.id.tvBookReadSettings, "field 'mTvBookReadSettings'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    // The field is mTvBookReadComment but the id is tvBookComment; the messages use the field
    // name.
    view = finder.findRequiredView(source, R.id.tvBookComment, "field 'mTvBookReadComment' and method 'comment'");
    target.mTvBookReadComment = finder.castView(view, R.id.tvBookComment, "field 'mTvBookReadComment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookMore, "field 'mTvBookReadMore' and method 'more'");
    target.mTvBookReadMore = finder.castView(view, R.id.tvBookMore, "field 'mTvBookReadMore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBookReadToc, "field 'mTvBookReadToc' and method 'onClickToc'");
    target.mTvBookReadToc = finder.castView(view, R.id.tvBookReadToc, "field 'mTvBookReadToc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToc();
      }
    });
    target.mLlBookReadBottom = finder.castView(finder.findRequiredView(source, R.id.llBookReadBottom, "field 'mLlBookReadBottom'"), R.id.llBookReadBottom, "field 'mLlBookReadBottom'");
    target.mRlBookReadRoot = finder.castView(finder.findRequiredView(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'"), R.id.rlBookReadRoot, "field 'mRlBookReadRoot'");
    target.rlReadAaSet = finder.castView(finder.findRequiredView(source, R.id.rlReadAaSet, "field 'rlReadAaSet'"), R.id.rlReadAaSet, "field 'rlReadAaSet'");
    // tvFontsizeMinus and tvFontsizePlus are bound without listeners; the font size methods are
    // wired to tv_plus_font and tv_reduce_font below.
    target.tvFontsizeMinus = finder.castView(finder.findRequiredView(source, R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'"), R.id.tvFontsizeMinus, "field 'tvFontsizeMinus'");
    target.seekbarFontSize = finder.castView(finder.findRequiredView(source, R.id.seekbarFontSize, "field 'seekbarFontSize'"), R.id.seekbarFontSize, "field 'seekbarFontSize'");
    target.tvFontsizePlus = finder.castView(finder.findRequiredView(source, R.id.tvFontsizePlus, "field 'tvFontsizePlus'"), R.id.tvFontsizePlus, "field 'tvFontsizePlus'");
    // fontsizePlus fires from tv_plus_font, not from tvFontsizePlus.
    view = finder.findRequiredView(source, R.id.tv_plus_font, "field 'tvPlusFont' and method 'fontsizePlus'");
    target.tvPlusFont = finder.castView(view, R.id.tv_plus_font, "field 'tvPlusFont'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizePlus();
      }
    });
    // fontsizeMinus fires from tv_reduce_font, not from tvFontsizeMinus.
    view = finder.findRequiredView(source, R.id.tv_reduce_font, "field 'tvReduceFont' and method 'fontsizeMinus'");
    target.tvReduceFont = finder.castView(view, R.id.tv_reduce_font, "field 'tvReduceFont'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizeMinus();
      }
    });
    // The field is tvDefaultFont while the id is tv_default_size; a click calls fontsizeDefault.
    view = finder.findRequiredView(source, R.id.tv_default_size, "field 'tvDefaultFont' and method 'fontsizeDefault'");
    target.tvDefaultFont = finder.castView(view, R.id.tv_default_size, "field 'tvDefaultFont'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsizeDefault();
      }
    });
    // The two flip options each call their own method, so choosing between them is left to those
    // methods.
    view = finder.findRequiredView(source, R.id.tv_flip_parallel, "field 'tvFlipParallel' and method 'flipParallel'");
    target.tvFlipParallel = finder.castView(view, R.id.tv_flip_parallel, "field 'tvFlipParallel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flipParallel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_flip_none, "field 'tvFlipNone' and method 'flipNone'");
    target.tvFlipNone = finder.castView(view, R.id.tv_flip_none, "field 'tvFlipNone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flipNone();
      }
    });
    target.llReadMore = finder.castView(finder.findRequiredView(source, R.id.llReadMore, "field 'llReadMore'"), R.id.llReadMore, "field 'llReadMore'");
    // rlAutoSubsribe keeps the field's spelling; renaming the field means changing this line and
    // its line in reset together.
    target.rlAutoSubsribe = finder.castView(finder.findRequiredView(source, R.id.rl_auto_subscribe, "field 'rlAutoSubsribe'"), R.id.rl_auto_subscribe, "field 'rlAutoSubsribe'");
    view = finder.findRequiredView(source, R.id.rl_book_detail, "field 'rlBookDetail' and method 'clickBookDetail'");
    target.rlBookDetail = finder.castView(view, R.id.rl_book_detail, "field 'rlBookDetail'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBookDetail();
      }
    });
    // tvDefaultBg calls setDefaultBg, while the gvTheme grid below has no listener set here.
    view = finder.findRequiredView(source, R.id.tv_default_bg, "field 'tvDefaultBg' and method 'setDefaultBg'");
    target.tvDefaultBg = finder.castView(view, R.id.tv_default_bg, "field 'tvDefaultBg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDefaultBg();
      }
    });
    target.gvTheme = finder.castView(finder.findRequiredView(source, R.id.gvTheme, "field 'gvTheme'"), R.id.gvTheme, "field 'gvTheme'");
    // ivAddMark calls addBookMark on each debounced click.
    view = finder.findRequiredView(source, R.id.iv_add_mark, "field 'ivAddMark' and method 'addBookMark'");
    target.ivAddMark = finder.castView(view, R.id.iv_add_mark, "field 'ivAddMark'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBookMark();
      }
    });
    target.seekbarLightness = finder.castView(finder.findRequiredView(source, R.id.seekbarLightness, "field 'seekbarLightness'"), R.id.seekbarLightness, "field 'seekbarLightness'");
    target.rlBrightness = finder.castView(finder.findRequiredView(source, R.id.rl_brightness, "field 'rlBrightness'"), R.id.rl_brightness, "field 'rlBrightness'");
    target.rlFont = finder.castView(finder.findRequiredView(source, R.id.rl_font, "field 'rlFont'"), R.id.rl_font, "field 'rlFont'");
    target.rlGvTheme = finder.castView(finder.findRequiredView(source, R.id.rl_gv_theme, "field 'rlGvTheme'"), R.id.rl_gv_theme, "field 'rlGvTheme'");
    target.rlPageSetting = finder.castView(finder.findRequiredView(source, R.id.rl_page_setting, "field 'rlPageSetting'"), R.id.rl_page_setting, "field 'rlPageSetting'");
    target.ivAutoSubscribe = finder.castView(finder.findRequiredView(source, R.id.iv_auto_subscribe, "field 'ivAutoSubscribe'"), R.id.iv_auto_subscribe, "field 'ivAutoSubscribe'");
    // viewBottomBar is stored as the found View with no castView step, so its field takes a plain
    // View.
    target.viewBottomBar = finder.findRequiredView(source, R.id.view_bottom_bar, "field 'viewBottomBar'");
    // setSystemBrightNess is called under that exact name, so renaming it in the activity requires
    // the same change here.
    view = finder.findRequiredView(source, R.id.tv_system_brightness, "field 'tvSystemBrightness' and method 'setSystemBrightNess'");
    target.tvSystemBrightness = finder.castView(view, R.id.tv_system_brightness, "field 'tvSystemBrightness'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSystemBrightNess();
      }
    });
    target.tvCommentNums = finder.castView(finder.findRequiredView(source, R.id.tv_comment_nums, "field 'tvCommentNums'"), R.id.tv_comment_nums, "field 'tvCommentNums'");
    // The back button calls the no-argument onClick. The two switch images below call onClick(v)
    // and share one handler, which receives the clicked view to tell them apart.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // ivSwitchClose and ivSwitchOpen are the two images the auto-pay callbacks toggle between
    // visible and gone.
    view = finder.findRequiredView(source, R.id.iv_switch_close, "field 'ivSwitchClose' and method 'onClick'");
    target.ivSwitchClose = finder.castView(view, R.id.iv_switch_close, "field 'ivSwitchClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch_open, "field 'ivSwitchOpen' and method 'onClick'");
    target.ivSwitchOpen = finder.castView(view, R.id.iv_switch_open, "field 'ivSwitchOpen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null all forty fields that inject assigns, in the same order. The click listeners
   * attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    target.flReadWidget = null;
    target.dlRoot = null;
    target.tabLayout = null;
    target.viewPagerBook = null;
    target.mLlBookReadTop = null;
    target.mTvBookReadTocTitle = null;
    target.mTvBookReadMode = null;
    target.mTvBookReadSettings = null;
    target.mTvBookReadComment = null;
    target.mTvBookReadMore = null;
    target.mTvBookReadToc = null;
    target.mLlBookReadBottom = null;
    target.mRlBookReadRoot = null;
    target.rlReadAaSet = null;
    target.tvFontsizeMinus = null;
    target.seekbarFontSize = null;
    target.tvFontsizePlus = null;
    target.tvPlusFont = null;
    target.tvReduceFont = null;
    target.tvDefaultFont = null;
    target.tvFlipParallel = null;
    target.tvFlipNone = null;
    target.llReadMore = null;
    target.rlAutoSubsribe = null;
    target.rlBookDetail = null;
    target.tvDefaultBg = null;
    target.gvTheme = null;
    target.ivAddMark = null;
    target.seekbarLightness = null;
    target.rlBrightness = null;
    target.rlFont = null;
    target.rlGvTheme = null;
    target.rlPageSetting = null;
    target.ivAutoSubscribe = null;
    // viewBottomBar is cleared like the cast fields, so reset does not depend on field types.
    target.viewBottomBar = null;
    target.tvSystemBrightness = null;
    target.tvCommentNums = null;
    target.ivBack = null;
    target.ivSwitchClose = null;
    // After this line, any activity code that touches these fields before the next inject would
    // get null.
    target.ivSwitchOpen = null;
  }
}
