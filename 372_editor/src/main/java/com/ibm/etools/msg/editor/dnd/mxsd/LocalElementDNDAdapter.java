/*
 * Drag-and-drop adapter for a local element node; all behaviour comes from the inherited adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalElementNode;

public class LocalElementDNDAdapter extends AbstractLocalAndElementRefDNDAdapter {

	public LocalElementDNDAdapter(LocalElementNode element) {
		super(element);
	}

}
