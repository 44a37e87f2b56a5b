// Stand-in for outside code: the J2C wizard framework's resource adapter list element (no part, no registry).
package com.ibm.j2c.ui.internal.model;

import org.eclipse.jst.j2ee.jca.Connector;

/** One resource adapter offered by the J2C wizards: the wrapped element (e.g. a configuration) and its connector. */
public class ResourceAdapterElement {

	private final Object element;
	private final Connector connector;

	public ResourceAdapterElement(Object element, Connector connector) {
		this.element = element;
		this.connector = connector;
	}

	public Object getElement() {
		return element;
	}

	public Connector getConnector() {
		return connector;
	}

	public String getDisplayName() {
		return connector != null ? connector.getDisplayName() : String.valueOf(element);
	}
}
