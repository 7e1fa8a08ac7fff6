/*
 * Event carrying one message string, readable through getMsg after construction.
 */
package com.lanlevel.app.event;

public class DotEvent {
	private String msg;

	public DotEvent(String msg){
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
