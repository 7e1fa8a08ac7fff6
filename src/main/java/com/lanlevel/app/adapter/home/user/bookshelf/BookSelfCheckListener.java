package com.lanlevel.app.adapter.home.user.bookshelf;

import android.view.View;

import com.quanenor.api.table.BookTable;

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
        ((BookTable) adapter.mBooks.get(position)).isChecked = holder.cbChoice
                .isChecked();

    }
}
