/*
 * Drag-and-drop adapter for a local complex type node; all behaviour comes from the inherited
 * adapter.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.LocalComplexTypeNode;

public class LocalComplexTypeDNDAdapter extends AbstractComplexTypeDNDAdapter {

	public LocalComplexTypeDNDAdapter(LocalComplexTypeNode element) {
		super(element);
	}

}
