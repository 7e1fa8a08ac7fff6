/*
 * Binds the views of a ReadListFragment's layout to its fields and clears them again: inject finds
 * each view by resource id and casts it to the field's type, and reset sets the same five fields
 * back to null.
 */
package com.lanlevel.app.fragment.read;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class ReadListFragment$$ViewInjector<T extends ReadListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout lacking any of these ids fails here instead of
        // leaving a null field; the quoted text names the field in that failure.
        target.lvRead = finder.castView(finder.findRequiredView(source, R.id.lv_read, "field 'lvRead'"), R.id.lv_read, "field 'lvRead'");
        target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
        target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView(finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void reset(T target) {
        target.lvRead = null;
        target.ptrlSv = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
    }
}
