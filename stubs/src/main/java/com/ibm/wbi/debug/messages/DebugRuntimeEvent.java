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

	private String pluginID;
	private String piid;
	private String processType;
	private DebugNodeElement node;
	private final java.util.List elements = new java.util.ArrayList();

	/** The id of the engine plug-in (debug adapter) that reported the event. */
	public String getPluginID() {
		return pluginID;
	}

	public void setPluginID(String pluginID) {
		this.pluginID = pluginID;
	}

	/** The id of the process instance the event belongs to. */
	public String getPIID() {
		return piid;
	}

	public void setPIID(String piid) {
		this.piid = piid;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	/** The flow node where the event happened. */
	public DebugNodeElement getNode() {
		return node;
	}

	public void setNode(DebugNodeElement node) {
		this.node = node;
	}

	/** Adds a data element carried by the event. */
	public void setDebugElement(DebugDataElement element) {
		elements.add(element);
	}

	/** The carried data elements of the given type, in the order they were added. */
	public java.util.List getTypedElements(String type) {
		java.util.List typed = new java.util.ArrayList();
		for (int i = 0; i < elements.size(); i++) {
			DebugDataElement element = (DebugDataElement) elements.get(i);
			if (type != null && type.equals(element.getType())) {
				typed.add(element);
			}
		}
		return typed;
	}

	public String toString() {
		return "DebugRuntimeEvent[" + eventType + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
