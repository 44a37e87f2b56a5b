// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a flow node named in an event that also carries
// named objects (such as the flow debugger's STACK_INFO and SOURCE_DEBUG_INFO).
package com.ibm.wbi.debug.messages;

import java.util.HashMap;

public class ExtendedDebugNodeElement extends DebugNodeElement {
	private static final long serialVersionUID = 1L;
	private final HashMap objectValues = new HashMap();

	public ExtendedDebugNodeElement(String name, String type) {
		super(name, type);
	}

	public void setObjectValue(String key, Object value) {
		objectValues.put(key, value);
	}

	/** The object carried under the key, or null when none is. */
	public Object getObjectValue(String key) {
		return objectValues.get(key);
	}
}
