/*
 * Binds the directory fragment's views by resource id and wires its two click handlers. inject
 * looks up each required view in source, casts it and stores it on the fragment's package-private
 * fields. It also attaches debounced listeners: rl_bottom calls bottomClick and tv_chapter_sort
 * calls onClick. reset sets the same nine fields back to null. The fragment calls inject in
 * onCreateView and reset in onDestroyView.
 */
package com.lanlevel.app.fragment.directory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ReadDirectoryListFragment$$ViewInjector<T extends ReadDirectoryListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is not in the inflated layout. The quoted text names
        // the field in that failure message.
        target.rvDirectory = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.rv_directory, "field 'rvDirectory'"), com.qddnovel.app.R.id.rv_directory, "field 'rvDirectory'");
        target.rlRootDirectory = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.rl_root_directory, "field 'rlRootDirectory'"), com.qddnovel.app.R.id.rl_root_directory, "field 'rlRootDirectory'");
        // A single lookup serves both the field and the listener, so the click handler sits on the
        // same view that is stored in rlBottom.
        View view = finder.findRequiredView(source, com.qddnovel.app.R.id.rl_bottom, "field 'rlBottom' and method 'bottomClick'");
        target.rlBottom = finder.castView(view, com.qddnovel.app.R.id.rl_bottom, "field 'rlBottom'");
        // A DebouncingOnClickListener drops a click that comes too soon after the previous one, so
        // rapid taps call bottomClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bottomClick();
            }
        });
        target.tvChapterLoading = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.tv_chapter_loading, "field 'tvChapterLoading'"), com.qddnovel.app.R.id.tv_chapter_loading, "field 'tvChapterLoading'");
        View view2 = finder.findRequiredView(source, com.qddnovel.app.R.id.tv_chapter_sort, "field 'tvChapterSort' and method 'onClick'");
        target.tvChapterSort = finder.castView(view2, com.qddnovel.app.R.id.tv_chapter_sort, "field 'tvChapterSort'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.llEmptyText = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.ll_empty_text, "field 'llEmptyText'"), com.qddnovel.app.R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.ll_empty_subtext, "field 'llEmptySubtext'"), com.qddnovel.app.R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, com.qddnovel.app.R.id.ll_empty, "field 'llEmpty'"), com.qddnovel.app.R.id.ll_empty, "field 'llEmpty'");
        // Stored as a plain View with no cast, because the fragment only changes its background
        // colour.
        target.viewBottom = finder.findRequiredView(source, com.qddnovel.app.R.id.view_bottom, "field 'viewBottom'");
    }

    @Override
    public void reset(T target) {
        // Once these are cleared, any code that touches these fields after onDestroyView will hit
        // null.
        target.rvDirectory = null;
        target.rlRootDirectory = null;
        target.rlBottom = null;
        target.tvChapterLoading = null;
        target.tvChapterSort = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.viewBottom = null;
    }
}
