// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a flow node named in an event (its name
// and the type of process it belongs to).
package com.ibm.wbi.debug.messages;

import java.io.Serializable;

public class DebugNodeElement implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final String type;

	public DebugNodeElement(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
