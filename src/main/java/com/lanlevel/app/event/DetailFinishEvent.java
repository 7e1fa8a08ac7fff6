/*
 * Event holding one message string, set when it is constructed.
 */
package com.lanlevel.app.event;

public class DetailFinishEvent {
	private String msg;

	public DetailFinishEvent(String msg){
		this.msg = msg;

	}
}
