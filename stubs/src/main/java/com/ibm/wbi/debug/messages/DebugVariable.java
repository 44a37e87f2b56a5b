// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a variable of a flow engine's frame (its
// name and value).
package com.ibm.wbi.debug.messages;

import java.io.Serializable;

public class DebugVariable implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	private Object value;

	public DebugVariable(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
