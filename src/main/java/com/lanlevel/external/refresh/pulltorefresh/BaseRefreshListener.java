/*
 * Callback pair a pull layout calls: refresh after a pull-down, loadMore after a pull-up.
 */
package com.lanlevel.external.refresh.pulltorefresh;

public interface BaseRefreshListener {
    /**
     * 下拉刷新
     */
    void refresh();

    /**
     * 上拉加载更多
     */
    void loadMore();
}
