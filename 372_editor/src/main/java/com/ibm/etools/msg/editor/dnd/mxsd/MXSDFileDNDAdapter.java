/*
 * Drag-and-drop adapter for a schema file node that keeps the inherited drop rules but cannot be
 * dragged.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;

public class MXSDFileDNDAdapter extends MXSDElementDNDAdapter {

	public MXSDFileDNDAdapter(MXSDFileNode element) {
		super(element);
	}

	@Override
	public boolean canDragElement() {
		return false;
	}
}
