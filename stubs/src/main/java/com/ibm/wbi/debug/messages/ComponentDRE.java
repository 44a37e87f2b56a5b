// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: an event reported for a component of a
// flow (the component, or null for the outermost one).
package com.ibm.wbi.debug.messages;

public class ComponentDRE extends DebugRuntimeEvent {
	private static final long serialVersionUID = 1L;
	private final Object component;

	public ComponentDRE(String eventType, Object data, Object component) {
		super(eventType, data);
		this.component = component;
	}

	public Object getComponent() {
		return component;
	}
}
