/*
 * Holds the title and price views of one chapter row for DirectoryListTotalAdapter.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.widget.TextView;

/**
 * 描述： 书籍目录(全本目录)
 */

class DirectoryListTotalViewHolder{
        TextView tvChapterContent;
        TextView tvChapterPrice;
}
