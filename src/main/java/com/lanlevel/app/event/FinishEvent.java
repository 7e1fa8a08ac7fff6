/*
 * Event holding one message string given to its constructor.
 */
package com.lanlevel.app.event;

public class FinishEvent {
	private String msg;

	public FinishEvent(String msg){
		this.msg = msg;
	}
}
