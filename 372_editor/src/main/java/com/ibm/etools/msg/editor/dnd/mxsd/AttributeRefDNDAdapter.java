/*
 * Drag-and-drop adapter for attribute reference nodes, inheriting all behaviour from the
 * local-and-reference attribute adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AttributeRefNode;

public class AttributeRefDNDAdapter extends AbstractLocalAndAttributeRefDNDAdapter {

	/**
	 * Constructor for AttributeRefDNDAdapter
	 */
	public AttributeRefDNDAdapter(AttributeRefNode element) {
		super(element);
	}

}
