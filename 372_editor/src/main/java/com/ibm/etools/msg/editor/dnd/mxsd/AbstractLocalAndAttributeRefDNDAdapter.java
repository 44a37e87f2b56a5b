/*
 * Drag-and-drop adapter for local attribute and attribute reference nodes, taking all reordering
 * behaviour unchanged from the attribute group content adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndAttributeRefNode;

public class AbstractLocalAndAttributeRefDNDAdapter extends AttributeGroupContentDNDAdapter {

	/**
	 * Constructor for AbstractLocalAndAttributeRefDNDAdapter
	 */
	public AbstractLocalAndAttributeRefDNDAdapter(AbstractLocalAndAttributeRefNode element) {
		super(element);
	}

}
