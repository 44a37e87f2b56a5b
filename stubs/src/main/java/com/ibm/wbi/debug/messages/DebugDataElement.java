// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a named, typed piece of data that an
// event carries, with its value in a context.
package com.ibm.wbi.debug.messages;

import java.io.Serializable;

public class DebugDataElement implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final String type;
	private Object contextValue;
	private String context;

	public DebugDataElement(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/** Sets the value and the context (such as the binding) it was taken in. */
	public void setContextValue(Object value, String context) {
		this.contextValue = value;
		this.context = context;
	}

	public Object getContextValue() {
		return contextValue;
	}

	public String getContext() {
		return context;
	}
}
