/*
 * Binds the wallet layout's title text, back button and payment list onto a WalletFragment's
 * fields, and wires the back button to the fragment's no-argument onClick. Reset nulls the same
 * three fields so the fragment stops holding the views.
 */
package com.lanlevel.app.fragment.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class WalletFragment$$ViewInjector<T extends WalletFragment> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		// The debouncing listener ignores repeated taps in quick succession, and the clicked view
		// is not passed on to the fragment.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
					);
				}
			});
		view = finder.findRequiredView(source, R.id.lv_Balance_of_payments, "field 'mBalanceListView'");
		target.mBalanceListView = finder.castView(view, R.id.lv_Balance_of_payments, "field 'mBalanceListView'");
	}

	@Override public void reset(T target) {
		target.topMenuTextTitle = null;
		target.ivBack = null;
		target.mBalanceListView = null;
	}
}
