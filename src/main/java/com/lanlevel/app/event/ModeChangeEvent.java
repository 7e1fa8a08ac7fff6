/*
 * Event carrying one message string, fixed by its constructor.
 */
package com.lanlevel.app.event;

public class ModeChangeEvent {
	private String msg;

	public ModeChangeEvent(String msg){
		this.msg = msg;
	}
}
