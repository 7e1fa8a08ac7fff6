/*
 * Event whose only content is a message string, fixed at construction and returned by getMsg.
 */
package com.lanlevel.app.event;

public class CommentEvent {
	private String msg;

	public CommentEvent(String msg){
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
