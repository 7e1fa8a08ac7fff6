/*
 * Event for a bookmark deletion. It carries chapter id and index, start and end positions and a
 * title; only the chapter id and start position have getters.
 */
package com.lanlevel.app.event;

public class DeleteBookMarkClickEvent {
	private int startPos;
	private int endPos;
	private int chapter;
	private String chapterId;
	private String title;

	public String getChapterId() {
		return chapterId;
	}

	public int getStartPos() {
		return startPos;
	}

	public DeleteBookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title){
		this.chapterId = chapterId;
		this.chapter = chapter;
		this.startPos = startPos;
		this.endPos = endPos;
		this.title = title;
	}
}
