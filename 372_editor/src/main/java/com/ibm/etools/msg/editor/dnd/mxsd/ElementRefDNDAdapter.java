/*
 * Drag-and-drop adapter for element reference nodes that allows a drop onto the reference only
 * when the inherited check passes and the referenced declaration's schema is not external.
 */
package com.ibm.etools.msg.editor.dnd.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.ElementRefNode;

public class ElementRefDNDAdapter extends AbstractLocalAndElementRefDNDAdapter {

	private ElementRefNode fElementRefNode;
	/**
	 * Constructor for ElementRefDNDAdapter
	 */
	public ElementRefDNDAdapter(ElementRefNode element) {
		super(element);
		this.fElementRefNode = element;
	}

	@Override
	public boolean canMoveOnTarget() {
		if (super.canMoveOnTarget() && !this.getElement().isExternalXSD(this.fElementRefNode.getResolvedElementDeclaration().getSchema())) {
			return true;
		} else {
			return false;
		}
	}

}
