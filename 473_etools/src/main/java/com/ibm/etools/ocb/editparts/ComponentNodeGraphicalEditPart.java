package com.ibm.etools.ocb.editparts;

/**
 * View component icons in Composition Editor
 */
public class ComponentNodeGraphicalEditPart extends ObjectNodeGraphicalEditPart {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Component Icon Constructor
	 */
	public ComponentNodeGraphicalEditPart(Object node) {
		super(node);
		// Replaces whatever connection policy the superclass constructor set, so this assignment
		// must stay after super(node).
		connectionPolicy =  new ComponentConnectionPolicy(this);
	}
}
