package com.ibm.etools.webedit.editparts;

import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

/**
 * An edit part of the design page that shows one DOM node of the page (its model).
 */
public interface NodeEditPart extends EditPart {
	/** The DOM node this edit part shows. */
	Node getNode();
}
