/*
 * Base fragment that gives subclasses empty click, refresh and load-more callbacks to override,
 * and checks form fields inside myView against id and rule pairs through Validate.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanlevel.app.view.xlistview.XListView;
import com.lanlevel.tframework.utils.Validate;

public class BaseFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

    protected View myView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        /**
         * 子类覆盖重写该方法
         */

    }

    /**
     * Subclasses must assign myView before calling this, because it is the view whose fields
     * Validate checks.
     */
    protected boolean validateRules(final int[][] resIdsAndRulesArray) {
        return Validate.validateRules(getActivity(), myView, resIdsAndRulesArray);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

}
