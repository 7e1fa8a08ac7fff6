/*
 * Event holding one message string passed to its constructor.
 */
package com.lanlevel.app.event;

public class ShareEvent {
	private String msg;

	public ShareEvent(String msg){
		this.msg = msg;
	}
}
