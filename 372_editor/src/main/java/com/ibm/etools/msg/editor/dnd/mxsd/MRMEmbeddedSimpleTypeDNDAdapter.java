/*
 * Drag-and-drop adapter for an embedded simple type node, using the inherited particle adapter
 * behaviour unchanged.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MRMEmbeddedSimpleTypeNode;

public class MRMEmbeddedSimpleTypeDNDAdapter extends ParticleDNDAdapter {

	public MRMEmbeddedSimpleTypeDNDAdapter(MRMEmbeddedSimpleTypeNode element) {
		super(element);
	}

}
