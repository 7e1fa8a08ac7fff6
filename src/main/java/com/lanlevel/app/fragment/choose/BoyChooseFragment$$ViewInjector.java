/*
 * Binds the views of an inflated layout to the fields of a BoyChooseFragment, and later clears
 * them, following ButterKnife's Injector contract. inject finds each view by resource id under the
 * given source through the Finder, casts it to the field's declared type and stores it. Four
 * category views also get click listeners that forward to the fragment's onNavClick. reset nulls
 * exactly the fields inject assigned, so inject must run before the fragment reads any of them,
 * and reset only after the views are no longer in use.
 */
package com.lanlevel.app.fragment.choose;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The type bound T extends BoyChooseFragment lets this injector also serve subclasses of the
 * fragment, since it only touches fields and the method declared there.
 */
public class BoyChooseFragment$$ViewInjector<T extends BoyChooseFragment> implements ButterKnife.Injector<T> {

  /**
   * Every lookup here is required: findRequiredView reports an error, naming the field through its
   * description string, when the id is absent, and castView reports one when the found view does
   * not match the field's type. Because the assignments run in order, a failure part way leaves
   * the earlier fields set and the later ones still unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The id is passed again to castView so that a type-mismatch error can name both the id and
    // the field, not only the field.
    target.abSlidingPlayView = finder.castView(finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
    target.tvRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.ivRecommendRight = finder.castView(finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'"), R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.gvRecommend = finder.castView(finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.tvNew = finder.castView(finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
    target.tvNewMore = finder.castView(finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'"), R.id.tv_new_more, "field 'tvNewMore'");
    target.ivNewRight = finder.castView(finder.findRequiredView(source, R.id.iv_new_right, "field 'ivNewRight'"), R.id.iv_new_right, "field 'ivNewRight'");
    target.rvNew = finder.castView(finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'"), R.id.rv_new, "field 'rvNew'");
    target.tvMainRecommend = finder.castView(finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'"), R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.ivMainRecommendRight = finder.castView(finder.findRequiredView(source, R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'"), R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'");
    target.rvMainRecommend = finder.castView(finder.findRequiredView(source, R.id.rv_main_recommend, "field 'rvMainRecommend'"), R.id.rv_main_recommend, "field 'rvMainRecommend'");
    target.tvHot = finder.castView(finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = finder.castView(finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    // The field ll_channel keeps its underscore name, and the description string must match it so
    // errors point at the right field.
    target.ivHotRight = finder.castView(finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'"), R.id.iv_hot_right, "field 'ivHotRight'");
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
    // A single local is reused for the four clickable views, so each view is looked up only once
    // yet serves both the field assignment and the listener registration.
    View view;
    // The description names both the field and onNavClick, so an error for a missing id points to
    // both places that depend on this view.
    view = finder.findRequiredView(source, R.id.cate_rank, "field 'llRank' and method 'onNavClick'");
    target.llRank = finder.castView(view, R.id.cate_rank, "field 'llRank'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on a category reaches onNavClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          // The clicked view is passed through unchanged, which lets the one shared onNavClick
          // handler tell the four categories apart by the view it receives.
          target.onNavClick(clicked);
        }
      });
    // Same pattern as the rank view: one lookup, the field assignment, then a debounced listener
    // forwarding to onNavClick.
    view = finder.findRequiredView(source, R.id.cate_fav, "field 'llFav' and method 'onNavClick'");
    target.llFav = finder.castView(view, R.id.cate_fav, "field 'llFav'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.cate_end, "field 'llEnd' and method 'onNavClick'");
    target.llEnd = finder.castView(view, R.id.cate_end, "field 'llEnd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.cate_read, "field 'llRead' and method 'onNavClick'");
    target.llRead = finder.castView(view, R.id.cate_read, "field 'llRead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
  }

  /**
   * Nulls each bound field so the fragment keeps no references to views from a layout that has
   * been torn down. The click listeners stay on the views themselves, and they still hold the
   * fragment through target.
   */
  @Override public void reset(T target) {
    target.abSlidingPlayView = null;
    target.tvRecommend = null;
    target.tvRecommendMore = null;
    target.ivRecommendRight = null;
    target.gvRecommend = null;
    target.tvNew = null;
    target.tvNewMore = null;
    target.ivNewRight = null;
    target.rvNew = null;
    target.tvMainRecommend = null;
    target.ivMainRecommendRight = null;
    target.rvMainRecommend = null;
    target.tvHot = null;
    target.tvHotMore = null;
    target.ivHotRight = null;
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
    target.llRank = null;
    target.llFav = null;
    target.llEnd = null;
    // This is the last of the 32 fields set in inject. A field added there needs a matching line
    // here, or its view stays referenced after reset.
    target.llRead = null;
  }
}
