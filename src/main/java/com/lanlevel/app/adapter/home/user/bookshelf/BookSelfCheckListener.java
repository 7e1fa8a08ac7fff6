/*
 * Handles clicks on a bookshelf row's checkbox by storing the box's state into isChecked of the
 * book at the captured position in the adapter's list.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.view.View;

class BookSelfCheckListener implements View.OnClickListener {
    final BookSelfAdapter adapter;
    final int position;
    final BookSelfViewHolder holder;

    BookSelfCheckListener(BookSelfAdapter bookSelfAdapter, int p, BookSelfViewHolder holder) {
        adapter = bookSelfAdapter;
        position = p;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.mBooks.get(position).isChecked = holder.cbChoice
                .isChecked();

    }
}
