/*
 * Drag-and-drop adapter for any-attribute nodes, using the base schema element adapter's behaviour
 * unchanged.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AnyAttributeNode;

public class AnyAttributeDNDAdapter extends MXSDElementDNDAdapter {

	/**
	 * Constructor for AnyAttributeDNDAdapter
	 */
	public AnyAttributeDNDAdapter(AnyAttributeNode element) {
		super(element);
	}

}
