/*
 * Drag-and-drop adapter for simple type nodes that adds no behaviour to the base schema element
 * adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractSimpleTypeNode;

public class AbstractSimpleTypeDNDAdapter extends MXSDElementDNDAdapter {

	/**
	 * Constructor for AbstractSimpleTypeDNDAdapter
	 */
	public AbstractSimpleTypeDNDAdapter(AbstractSimpleTypeNode element) {
		super(element);
	}

}
