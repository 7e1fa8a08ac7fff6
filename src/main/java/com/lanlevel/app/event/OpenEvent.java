/*
 * Event that names a book by string id and a chapter by integer id, both fixed at construction.
 */
package com.lanlevel.app.event;

/**
 * @名称 OpenEvent
 * @描述 打开事件
 */
public class OpenEvent {
	private String bookId;
	private int chapterId;

	public OpenEvent(String bookId, int chapterId){
		this.bookId = bookId;
		this.chapterId = chapterId;
	}

	public String getBookId() {
		return bookId;
	}

	public int getChapterId() {
		return chapterId;
	}
}
