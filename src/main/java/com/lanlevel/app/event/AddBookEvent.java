/*
 * Event holding one message string, stored once by its constructor.
 */
package com.lanlevel.app.event;

public class AddBookEvent {
	private String msg;

	public AddBookEvent(String msg){
		this.msg = msg;
	}
}
