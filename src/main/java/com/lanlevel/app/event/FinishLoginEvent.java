package com.lanlevel.app.event;

/**
 * Posted after login or registration; status "1" when the login was started from the reader, "0" otherwise.
 */
public class FinishLoginEvent {
	private String msg;
	private String status;

	public FinishLoginEvent(String msg, String status){
		this.msg = msg;
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
