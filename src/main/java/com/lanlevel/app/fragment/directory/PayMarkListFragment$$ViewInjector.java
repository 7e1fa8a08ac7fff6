package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.view.MyListView2;

public class PayMarkListFragment$$ViewInjector<T extends PayMarkListFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.lvMark = (MyListView2) finder.castView((View) finder.findRequiredView(source, R.id.lv_mark, "field 'lvMark'"), R.id.lv_mark, "field 'lvMark'");
        target.rlRootMark = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_root_mark, "field 'rlRootMark'"), R.id.rl_root_mark, "field 'rlRootMark'");
        target.llEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.slView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sl_view, "field 'slView'"), R.id.sl_view, "field 'slView'");
    }

    public void reset(T target) {
        target.lvMark = null;
        target.rlRootMark = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.slView = null;
    }
}
