// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a named command sent to a flow engine
// with its named values.
package com.ibm.wbi.debug.messages;

import java.io.Serializable;
import java.util.HashMap;

public class DebugCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final HashMap values = new HashMap();

	public DebugCommand(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(String key, Object value) {
		values.put(key, value);
	}

	public Object getValue(String key) {
		return values.get(key);
	}

	public String toString() {
		return "DebugCommand[" + name + " " + values + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
