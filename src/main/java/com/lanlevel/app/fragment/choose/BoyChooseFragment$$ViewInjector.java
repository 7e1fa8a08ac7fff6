package com.lanlevel.app.fragment.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.abview.AbSlidingPlayView;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

public class BoyChooseFragment$$ViewInjector<T extends BoyChooseFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.abSlidingPlayView = (AbSlidingPlayView) finder.castView((View) finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
    target.tvRecommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'"), R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommendMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_more, "field 'tvRecommendMore'"), R.id.tv_recommend_more, "field 'tvRecommendMore'");
    target.ivRecommendRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_right, "field 'ivRecommendRight'"), R.id.iv_recommend_right, "field 'ivRecommendRight'");
    target.gvRecommend = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_recommend, "field 'gvRecommend'"), R.id.gv_recommend, "field 'gvRecommend'");
    target.tvNew = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'"), R.id.tv_new, "field 'tvNew'");
    target.tvNewMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_more, "field 'tvNewMore'"), R.id.tv_new_more, "field 'tvNewMore'");
    target.ivNewRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_new_right, "field 'ivNewRight'"), R.id.iv_new_right, "field 'ivNewRight'");
    target.rvNew = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.rv_new, "field 'rvNew'"), R.id.rv_new, "field 'rvNew'");
    target.tvMainRecommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'"), R.id.tv_main_recommend, "field 'tvMainRecommend'");
    target.ivMainRecommendRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'"), R.id.iv_main_recommend_right, "field 'ivMainRecommendRight'");
    target.rvMainRecommend = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.rv_main_recommend, "field 'rvMainRecommend'"), R.id.rv_main_recommend, "field 'rvMainRecommend'");
    target.tvHot = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
    target.tvHotMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hot_more, "field 'tvHotMore'"), R.id.tv_hot_more, "field 'tvHotMore'");
    target.ivHotRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_hot_right, "field 'ivHotRight'"), R.id.iv_hot_right, "field 'ivHotRight'");
    target.gvHot = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'"), R.id.gv_hot, "field 'gvHot'");
    target.rlRecommendMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_recommend_more, "field 'rlRecommendMore'"), R.id.rl_recommend_more, "field 'rlRecommendMore'");
    target.rlNewMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_new_more, "field 'rlNewMore'"), R.id.rl_new_more, "field 'rlNewMore'");
    target.rlMainRecommendMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'"), R.id.rl_main_recommend_more, "field 'rlMainRecommendMore'");
    target.rlHotMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_hot_more, "field 'rlHotMore'"), R.id.rl_hot_more, "field 'rlHotMore'");
    target.ptrlSv = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    target.rlAd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'");
    target.llRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'"), R.id.ll_recommend, "field 'llRecommend'");
    target.llNew = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_new, "field 'llNew'"), R.id.ll_new, "field 'llNew'");
    target.llChangxiao = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_changxiao, "field 'llChangxiao'"), R.id.ll_changxiao, "field 'llChangxiao'");
    target.llMainRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend'"), R.id.ll_main_recommend, "field 'llMainRecommend'");
    target.ll_channel = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_channel, "field 'll_channel'"), R.id.ll_channel, "field 'll_channel'");
    target.gvChannel = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_channel, "field 'gvChannel'"), R.id.gv_channel, "field 'gvChannel'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.cate_rank, "field 'llRank' and method 'onNavClick'");
    target.llRank = (LinearLayout) finder.castView(view, R.id.cate_rank, "field 'llRank'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cate_fav, "field 'llFav' and method 'onNavClick'");
    target.llFav = (LinearLayout) finder.castView(view, R.id.cate_fav, "field 'llFav'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cate_end, "field 'llEnd' and method 'onNavClick'");
    target.llEnd = (LinearLayout) finder.castView(view, R.id.cate_end, "field 'llEnd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cate_read, "field 'llRead' and method 'onNavClick'");
    target.llRead = (LinearLayout) finder.castView(view, R.id.cate_read, "field 'llRead'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onNavClick(clicked);
        }
      });
  }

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
    target.llRead = null;
  }
}
