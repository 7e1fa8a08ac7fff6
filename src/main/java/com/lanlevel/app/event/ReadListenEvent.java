/*
 * Event carrying a message string, set once and read via getMsg.
 */
package com.lanlevel.app.event;

public class ReadListenEvent {
	private String msg;

	public ReadListenEvent(String msg){
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
