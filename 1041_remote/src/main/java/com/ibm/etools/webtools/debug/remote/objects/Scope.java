/*
 * Holds a scope's index and object map. RemoteObject's constructor calls setIndex when the JSON
 * index value is a Long.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import java.util.Map;

public class Scope extends RemoteObject {
	private long index;
	private Map object;
	
	public Scope (Map json, Context context){
		super (json, context);
	}

	//You need setter methods for any parameters
	public void setIndex (Long index) {
		this.index = index;
	}
	
	public void setObject (Map object) {
		this.object = object;
	}

	public Map getObject() {
		return object;
	}
	
	public long getIndex() {
		return index;
	}
}
