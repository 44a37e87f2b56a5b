/*
 * Drag-and-drop adapter for collection nodes that keeps all inherited drop handling but never lets
 * the collection node itself be dragged.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractMXSDCollectionNode;

public class AbstractCollectionDNDAdapter extends MXSDElementDNDAdapter {
	/**
	 * Constructor for AbstractCollectionDNDAdapter
	 */
	public AbstractCollectionDNDAdapter(AbstractMXSDCollectionNode element) {
		super(element);
	}

	@Override
	public boolean canDragElement() {
		return false;
	}

}
