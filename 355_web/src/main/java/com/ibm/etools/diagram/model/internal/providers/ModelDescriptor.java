/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.MNode;

import java.util.HashMap;
import java.util.Map;

/** Describes a node an edge reference ends at (display name and named parameters) before or without the node. */
public abstract class ModelDescriptor {

	/** Answered (as a singleton) for a reference whose edge the diagram keeps hidden; it matches no node. */
	public static final ModelDescriptor HIDDEN = new ModelDescriptor() {
		public boolean matches(MNode node) {
			return false;
		}
	};

	private String displayName;
	private final Map<String, Object> parameters = new HashMap<String, Object>();

	/** Whether the existing node is the one described. */
	public abstract boolean matches(MNode node);

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** The named parameter, or null. */
	public Object getParameter(String name) {
		return parameters.get(name);
	}

	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}
}
