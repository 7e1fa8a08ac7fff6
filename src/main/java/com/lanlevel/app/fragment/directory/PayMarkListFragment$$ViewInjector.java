/*
 * Binds six view fields of a PayMarkListFragment to the views with matching ids inside source,
 * casting each to the field's type; reset sets the same six fields back to null. The fragment
 * calls these through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.lanlevel.app.fragment.directory;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class PayMarkListFragment$$ViewInjector<T extends PayMarkListFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when source has no view with the id, and the quoted field name
        // goes into that error message; castView reports a type mismatch the same way, so a layout
        // change shows up at inject time.
        target.lvMark = finder.castView(finder.findRequiredView(source, R.id.lv_mark, "field 'lvMark'"), R.id.lv_mark, "field 'lvMark'");
        target.rlRootMark = finder.castView(finder.findRequiredView(source, R.id.rl_root_mark, "field 'rlRootMark'"), R.id.rl_root_mark, "field 'rlRootMark'");
        target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView(finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.slView = finder.castView(finder.findRequiredView(source, R.id.sl_view, "field 'slView'"), R.id.sl_view, "field 'slView'");
    }

    /**
     * Clears every field that inject set, so the fragment keeps no reference to a view hierarchy
     * that has been torn down.
     */
    public void reset(T target) {
        target.lvMark = null;
        target.rlRootMark = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.slView = null;
    }
}
