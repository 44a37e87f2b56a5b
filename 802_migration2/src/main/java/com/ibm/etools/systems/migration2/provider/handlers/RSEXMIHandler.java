/*
 * Base for the SAX handlers here, holding the node they write into; subclasses pass it through the
 * constructor, which may be null.
 */
package com.ibm.etools.systems.migration2.provider.handlers;

import org.eclipse.rse.persistence.dom.RSEDOM;
import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Common super-class for all schema handlers
 */
public abstract class RSEXMIHandler extends DefaultHandler {
	protected RSEDOMNode _node;
	/**
	 * Constructor for RSEXMIHandler.
	 */
	public RSEXMIHandler(RSEDOMNode node) {
		super();
		_node = node;
	}
	
	/**
	 * Follows parent links upward until an RSEDOM is found, or returns null when the chain ends.
	 */
	protected RSEDOM getRSEDOM(RSEDOMNode node) {
		if (node instanceof RSEDOM) {
			return (RSEDOM)node;
		}
		else if (node == null) {
			return null;
		}
		else
			return getRSEDOM(node.getParent());
	}
}
