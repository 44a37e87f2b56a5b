// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: an event a flow engine reports (its
// kind, such as PAUSE, and its data).
package com.ibm.wbi.debug.messages;

import java.io.Serializable;

public class DebugRuntimeEvent implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String eventType;
	private final Object data;

	public DebugRuntimeEvent(String eventType, Object data) {
		this.eventType = eventType;
		this.data = data;
	}

	public String getEventType() {
		return eventType;
	}

	public Object getData() {
		return data;
	}

	public String toString() {
		return "DebugRuntimeEvent[" + eventType + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
