/*
 * ActiveAndroid model for the SESSION table, with one token column and a lazily created shared
 * instance.
 */
package com.lanlevel.tframework.protocol;

import com.lanlevel.external.activeandroid.Model;
import com.lanlevel.external.activeandroid.annotation.Column;
import com.lanlevel.external.activeandroid.annotation.Table;

@Table(name = "SESSION")
public class SESSION extends Model {

	public SESSION() {
		super();
	}

	protected static SESSION instance;

	public static SESSION getInstance() {
		if (instance == null) {
			instance = new SESSION();
		}
		return instance;
	}
	
	@Column(name = "token")
	public String token;
}
