package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

public class CategoryChannelFragment$$ViewInjector<T extends CategoryChannelFragment> implements ButterKnife.Injector<T> {
    public CategoryChannelFragment$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.rvCateNotice = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_cate_channel, "field 'rvCateNotice'"), R.id.rv_cate_channel, "field 'rvCateNotice'"));
        target.ftlWords = (FlowTagLayout)((FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftl_words, "field 'ftlWords'"), R.id.ftl_words, "field 'ftlWords'"));
        target.ftlState = (FlowTagLayout)((FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftl_state, "field 'ftlState'"), R.id.ftl_state, "field 'ftlState'"));
        target.ftlHot = (FlowTagLayout)((FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftl_hot, "field 'ftlHot'"), R.id.ftl_hot, "field 'ftlHot'"));
        target.ftlPrice = (FlowTagLayout)((FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'"), R.id.ftl_price, "field 'ftlPrice'"));
        target.llAllSort = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_all_sort, "field 'llAllSort'"), R.id.ll_all_sort, "field 'llAllSort'"));
        target.ftlSelected = (FlowTagLayout)((FlowTagLayout)finder.castView((View)finder.findRequiredView(source, R.id.ftl_selected, "field 'ftlSelected'"), R.id.ftl_selected, "field 'ftlSelected'"));
        target.rlSelectedSort = (RelativeLayout)((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_selected_sort, "field 'rlSelectedSort'"), R.id.rl_selected_sort, "field 'rlSelectedSort'"));
        View view = (View)finder.findRequiredView(source, R.id.tv_all_words, "field 'tvAllWords' and method 'onClick'");
        target.tvAllWords = (TextView)((TextView)finder.castView(view, R.id.tv_all_words, "field 'tvAllWords'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_all_state, "field 'tvAllState' and method 'onClick'");
        target.tvAllState = (TextView)((TextView)finder.castView(view, R.id.tv_all_state, "field 'tvAllState'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_all_hot, "field 'tvAllHot' and method 'onClick'");
        target.tvAllHot = (TextView)((TextView)finder.castView(view, R.id.tv_all_hot, "field 'tvAllHot'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onClick'");
        target.tvAllPrice = (TextView)((TextView)finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTop = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'"));
        target.viewBottom = (View)finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        view = (View)finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = (ImageView)((ImageView)finder.castView(view, R.id.iv_switch, "field 'ivSwitch'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvAll = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'"));
        target.ptrlSv = (PullToRefreshLayout)((PullToRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'"));
    }

    public void reset(T target) {
        target.rvCateNotice = null;
        target.ftlWords = null;
        target.ftlState = null;
        target.ftlHot = null;
        target.ftlPrice = null;
        target.llAllSort = null;
        target.ftlSelected = null;
        target.rlSelectedSort = null;
        target.tvAllWords = null;
        target.tvAllState = null;
        target.tvAllHot = null;
        target.tvAllPrice = null;
        target.llTop = null;
        target.viewBottom = null;
        target.ivSwitch = null;
        target.tvAll = null;
        target.ptrlSv = null;
    }
}
