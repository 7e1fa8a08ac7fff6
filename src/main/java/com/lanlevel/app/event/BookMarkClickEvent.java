/*
 * Event for a bookmark tap. It carries chapter id and index, start and end positions, a title and
 * two more ids; getters expose the id, index and both positions.
 */
package com.lanlevel.app.event;

public class BookMarkClickEvent {
	private int startPos;
	private int endPos;
	private int chapter;
	private String chapterId;
	private String title;
	private String upId;
	private String nextId;

	public String getChapterId() {
		return chapterId;
	}

	public int getChapter() {
		return chapter;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getStartPos() {
		return startPos;
	}

	public BookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title, String upId, String nextId){
		this.chapterId = chapterId;
		this.chapter = chapter;
		this.startPos = startPos;
		this.endPos = endPos;
		this.title = title;
		this.upId = upId;
		this.nextId = nextId;
	}
}
