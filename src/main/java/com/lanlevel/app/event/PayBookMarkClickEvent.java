/*
 * Event wrapping one BookMark object supplied to its constructor.
 */
package com.lanlevel.app.event;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

public class PayBookMarkClickEvent {
	private BookMark bookMark;

	public PayBookMarkClickEvent(BookMark bookMark){
		this.bookMark = bookMark;
	}

}
