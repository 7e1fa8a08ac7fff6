/*
 * Binds the directory fragment's views from a layout root onto its package-visible fields and
 * sends clicks on the sort label and the bottom bar to the fragment's onClick. inject runs when
 * the fragment's view is created, and reset later clears the same eight fields.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class BookDirectoryListFragment$$ViewInjector<T extends BookDirectoryListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field's description, which ButterKnife puts in the error it
        // raises if the id is missing from the layout, so a layout without any of these views
        // fails here.
        View view;
        view = finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'");
        target.lvDirectory = finder.castView(view, R.id.lv_directory, "field 'lvDirectory'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        target.tvChapterLoading = finder.castView(view, R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        view = finder.findRequiredView(source, R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
        target.tvChapterSort = finder.castView(view, R.id.tv_chapter_sort, "field 'tvChapterSort'");
        ((TextView) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        // The bottom bar uses the same onClick as the sort label. The fragment's onClick acts only
        // on the sort label's id, so taps on this bar reach it but change nothing.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        ((RelativeLayout) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.rl_root_directory, "field 'rlRootDirectory'");
        target.rlRootDirectory = finder.castView(view, R.id.rl_root_directory, "field 'rlRootDirectory'");
    }

    @Override
    public void reset(T target) {
        target.lvDirectory = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.tvChapterLoading = null;
        target.tvChapterSort = null;
        target.rlBottom = null;
        target.rlRootDirectory = null;
    }
}
