/*
 * Event carrying a single message string, stored when it is created.
 */
package com.lanlevel.app.event;

public class JudgeSignEvent {
	private String msg;

	public JudgeSignEvent(String msg){
		this.msg = msg;
	}
}
