package com.lanlevel.app.fragment.category;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.abview.AbSlidingPlayView;

public class CategoryFragment$$ViewInjector<T extends CategoryFragment> implements ButterKnife.Injector<T> {
    public CategoryFragment$$ViewInjector() {
    }

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvGirlChannel = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_girl_channel, "field 'tvGirlChannel'"), R.id.tv_girl_channel, "field 'tvGirlChannel'"));
        target.tvBoyChannel = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_boy_channel, "field 'tvBoyChannel'"), R.id.tv_boy_channel, "field 'tvBoyChannel'"));
        target.gvGirlChannel = (MyGridView)((MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'"), R.id.gv_girl_channel, "field 'gvGirlChannel'"));
        target.gvBoyChannel = (MyGridView)((MyGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_boy_channel, "field 'gvBoyChannel'"), R.id.gv_boy_channel, "field 'gvBoyChannel'"));
        View view = (View)finder.findRequiredView(source, R.id.search_right, "field 'ivSearchRight' and method 'onClick'");
        target.ivSearchRight = (ImageView)((ImageView)finder.castView(view, R.id.search_right, "field 'ivSearchRight'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.findsearch_frame, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = (FrameLayout)((FrameLayout)finder.castView(view, R.id.findsearch_frame, "field 'ivSearch'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.findsearch_text, "field 'mSearch' and method 'onClick'");
        target.mSearch = (AutoCompleteTextView)((AutoCompleteTextView)finder.castView(view, R.id.findsearch_text, "field 'mSearch'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.abSlidingPlayView = (AbSlidingPlayView)((AbSlidingPlayView)finder.castView((View)finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'"));
        target.rlAd = (RelativeLayout)((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'"));
        view = (View)finder.findRequiredView(source, R.id.cate_rank, "field 'llRank' and method 'onNavClick'");
        target.llRank = (LinearLayout)((LinearLayout)finder.castView(view, R.id.cate_rank, "field 'llRank'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.cate_fav, "field 'llFav' and method 'onNavClick'");
        target.llFav = (LinearLayout)((LinearLayout)finder.castView(view, R.id.cate_fav, "field 'llFav'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.cate_end, "field 'llEnd' and method 'onNavClick'");
        target.llEnd = (LinearLayout)((LinearLayout)finder.castView(view, R.id.cate_end, "field 'llEnd'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.cate_read, "field 'llRead' and method 'onNavClick'");
        target.llRead = (LinearLayout)((LinearLayout)finder.castView(view, R.id.cate_read, "field 'llRead'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
    }

    public void reset(T target) {
        target.tvGirlChannel = null;
        target.tvBoyChannel = null;
        target.gvGirlChannel = null;
        target.gvBoyChannel = null;
        target.ivSearchRight = null;
        target.ivSearch = null;
        target.mSearch = null;
        target.abSlidingPlayView = null;
        target.rlAd = null;
        target.llRank = null;
        target.llFav = null;
        target.llEnd = null;
        target.llRead = null;
    }
}
