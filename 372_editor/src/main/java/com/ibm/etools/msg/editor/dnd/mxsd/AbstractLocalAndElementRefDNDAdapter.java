/*
 * Drag-and-drop adapter for local element and element reference nodes, taking all of its behaviour
 * unchanged from the particle adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;

public class AbstractLocalAndElementRefDNDAdapter extends ParticleDNDAdapter {

	/**
	 * Constructor for AbstractLocalAndElementRefDNDAdapter
	 */
	public AbstractLocalAndElementRefDNDAdapter(AbstractLocalAndElementRefNode element) {
		super(element);
	}
}
