/*
 * A callback that receives the index of the clicked item.
 */
package com.lanlevel.app.view.abview;

/**
 * 条目点击（轮播图的页、消息列表的删除按钮）
 */
public interface AbOnItemClickListener {
    void onClick(int position);
}
