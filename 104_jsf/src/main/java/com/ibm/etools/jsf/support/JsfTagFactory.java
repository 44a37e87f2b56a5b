package com.ibm.etools.jsf.support;

import org.w3c.dom.Node;

/** Makes the JsfTag of a page node (written for the build). */
public class JsfTagFactory {
	private JsfTagFactory() {
	}

	public static JsfTag createInstance(Node node) {
		if (node == null)
			throw new IllegalArgumentException("node"); //$NON-NLS-1$
		return new JsfTag(node);
	}
}
