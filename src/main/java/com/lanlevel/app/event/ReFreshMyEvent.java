/*
 * Event holding one message string, stored once by its constructor.
 */
package com.lanlevel.app.event;

public class ReFreshMyEvent {
	private String msg;

	public ReFreshMyEvent(String msg){
		this.msg = msg;
	}
}
