/*
 * Event carrying a single message string given at construction.
 */
package com.lanlevel.app.event;

public class ReFreshShelfEvent {
	private String msg;

	public ReFreshShelfEvent(String msg){
		this.msg =msg;
	}
}
