/*
 * Binds a fragment's layout views to its fields by resource id and wires three search-related
 * views to its click handler. inject looks up each view in the given source, casts it to the
 * field's declared type and stores it on the target. reset later sets every one of those fields
 * back to null. The target's fields are only valid between an inject call and the next reset.
 * Views that need a listener are looked up once, and the same View reference is used both for the
 * field and for attaching the click handler.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The type bound lets the same injector serve ChooseFragment or any subclass, since it writes only
 * fields and a method that the base class declares.
 */
public class ChooseFragment$$ViewInjector<T extends com.lanlevel.app.fragment.choose.ChooseFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an error carrying the quoted
   * description when the id is absent from source. castView then converts the view to the field's
   * type. So a missing or mismatched view stops injection at that line, and the fields bound
   * before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.abSlidingPlayView = finder.castView(finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
    target.tvRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.gvRecommend = finder.castView(finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.tvNew = finder.castView(finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
    target.tvNewMore = finder.castView(finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'"), R.id.tv_new_more, "field 'tvNewMore'");
    target.rvNew = finder.castView(finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'"), R.id.rv_new, "field 'rvNew'");
    target.tvMainRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'"), R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.tvMainRecommendMore = finder.castView(finder.findRequiredView(source, R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'"), R.id.tv_main_recommend_more, "field 'tvMainRecommendMore'");
    target.rvMainRecommend = finder.castView(finder.findRequiredView(source, R.id.rv_main_recommend, "field 'rvMainRecommend'"), R.id.rv_main_recommend, "field 'rvMainRecommend'");
    target.tvHot = finder.castView(finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = finder.castView(finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    target.gvHot = finder.castView(finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'"), R.id.gv_hot, "field 'gvHot'");
    target.rlRecommendMore = finder.castView(finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'"), R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.rlNewMore = finder.castView(finder.findRequiredView(source, R.id.rl_new_more, "field 'rlNewMore'"), R.id.rl_new_more, "field 'rlNewMore'");
    target.rlMainRecommendMore = finder.castView(finder.findRequiredView(source, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'"), R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    target.rlHotMore = finder.castView(finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'"), R.id.rl_hot_more, "field 'rlHotMore'");
    target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.rlAd = finder.castView(finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'");
    target.llRecommend = finder.castView(finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
    target.llNew = finder.castView(finder.findRequiredView(source, R.id.ll_new, "field 'llNew'"), R.id.ll_new, "field 'llNew'");
    target.llChangxiao = finder.castView(finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'"), R.id.ll_changxiao, "field 'llChangxiao'");
    target.llMainRecommend = finder.castView(finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend'"), R.id.ll_main_recommend, "field 'llMainRecommend'");
    target.ll_channel = finder.castView(finder.findRequiredView(source, R.id.ll_channel, "field 'll_channel'"), R.id.ll_channel, "field 'll_channel'");
    target.gvChannel = finder.castView(finder.findRequiredView(source, R.id.gv_channel, "field 'gvChannel'"), R.id.gv_channel, "field 'gvChannel'");
    // One local is reused for the three clickable views, because each needs both a field
    // assignment and a listener on the same looked-up instance.
    View view;
    // The description names both the field and the handler, so a lookup failure tells which
    // binding needed the view.
    view = finder.findRequiredView(source, R.id.search_right, "field 'ivSearchRight' and method 'onClick'");
    target.ivSearchRight = finder.castView(view, R.id.search_right, "field 'ivSearchRight'");
    // The debouncing listener drops a further click arriving before the previous one has finished
    // being handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The tapped view p0 is ignored, and all three listeners call the same no-argument
          // onClick. The target therefore cannot tell which search view was pressed.
          target.onClick();
        }
      });
    // Same pattern as the right-hand search view: bind the field, then route clicks to onClick.
    view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.findsearch_frame, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    // The third view bound to onClick. Its field is set from the same lookup that receives the
    // listener.
    view = finder.findRequiredView(source, R.id.findsearch_text, "field 'mSearch' and method 'onClick'");
    target.mSearch = finder.castView(view, R.id.findsearch_text, "field 'mSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls exactly the 28 fields that inject assigns, in the same order. Any field code read after
   * this call sees null until inject runs again. The click listeners attached in inject are not
   * touched here.
   */
  @Override public void reset(T target) {
    target.abSlidingPlayView = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.gvRecommend = null;
    target.tvNew = null;
    target.tvNewMore = null;
    target.rvNew = null;
    target.tvMainRecommend = null;
    target.tvMainRecommendMore = null;
    target.rvMainRecommend = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.gvHot = null;
    target.rlRecommendMore = null;
    target.rlNewMore = null;
    target.rlMainRecommendMore = null;
    target.rlHotMore = null;
    target.ptrlSv = null;
    target.rlAd = null;
    target.llRecommend = null;
    target.llNew = null;
    target.llChangxiao = null;
    target.llMainRecommend = null;
    target.ll_channel = null;
    target.gvChannel = null;
    target.ivSearchRight = null;
    target.ivSearch = null;
    target.mSearch = null;
  }
}
