/*
 * Event with a single message string, set by the constructor and returned by getMsg.
 */
package com.lanlevel.app.event;

public class EditEvent {
	private String msg;

	public EditEvent(String msg){
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
