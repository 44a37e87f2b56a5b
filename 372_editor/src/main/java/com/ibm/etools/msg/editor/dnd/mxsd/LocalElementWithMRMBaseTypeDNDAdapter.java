/*
 * Drag-and-drop adapter for a local element node with an MRM base type; all behaviour comes from
 * the inherited adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalElementWithMRMBaseTypeNode;

public class LocalElementWithMRMBaseTypeDNDAdapter extends AbstractLocalAndElementRefDNDAdapter {

	public LocalElementWithMRMBaseTypeDNDAdapter(LocalElementWithMRMBaseTypeNode element) {
		super(element);
	}

}
