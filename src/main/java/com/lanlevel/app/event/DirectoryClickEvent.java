/*
 * Event for a directory entry tap. It carries chapter id and index, a message, a start-reading
 * flag and the isFree string; getters cover the id, the index and the flag.
 */
package com.lanlevel.app.event;

public class DirectoryClickEvent {
	private String chapterId;
	private int currentChapter;
	private String msg;
	private boolean startRead;
	private String isFree;

	public String getChapterId() {
		return chapterId;
	}

	public int getCurrentChapter(){
		return currentChapter;
	}

	public boolean isStartRead() {
		return startRead;
	}

	public DirectoryClickEvent(String chapterId, int currentChapter, String msg, boolean startRead, String isFree){
		this.chapterId = chapterId;
		this.currentChapter = currentChapter;
		this.msg = msg;
		this.startRead = startRead;
		this.isFree = isFree;
	}
}
