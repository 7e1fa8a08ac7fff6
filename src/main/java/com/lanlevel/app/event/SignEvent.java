/*
 * Event carrying one message string, stored when it is created.
 */
package com.lanlevel.app.event;

public class SignEvent {
	private String msg;

	public SignEvent(String msg){
		this.msg = msg;
	}
}
