/*
 * Event holding a single message string set by its constructor.
 */
package com.lanlevel.app.event;

public class StatusEvent {
	private String msg;

	public StatusEvent(String msg){
		this.msg = msg;
	}
}
