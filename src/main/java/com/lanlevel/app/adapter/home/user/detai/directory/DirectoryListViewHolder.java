/*
 * Holds the title and price views of one chapter row for DirectoryListAdapter.
 */
package com.lanlevel.app.adapter.home.user.detai.directory;

import android.widget.TextView;

/**
 * 描述： 书籍目录
 */

class DirectoryListViewHolder{
        TextView tvChapterContent;
        TextView tvChapterPrice;
}
