/*
 * Event that stores a single message string passed to its constructor.
 */
package com.lanlevel.app.event;

public class DeleteEvent {
	private String msg;

	public DeleteEvent(String msg){
		this.msg = msg;
	}

}
