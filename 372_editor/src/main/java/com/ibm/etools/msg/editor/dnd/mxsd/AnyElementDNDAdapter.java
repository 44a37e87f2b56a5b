/*
 * Drag-and-drop adapter for any-element nodes, which behave exactly like other particles during
 * drag and drop.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AnyElementNode;

public class AnyElementDNDAdapter extends ParticleDNDAdapter {

	/**
	 * Constructor for AnyElementDNDAdapter
	 */
	public AnyElementDNDAdapter(AnyElementNode element) {
		super(element);
	}

}
