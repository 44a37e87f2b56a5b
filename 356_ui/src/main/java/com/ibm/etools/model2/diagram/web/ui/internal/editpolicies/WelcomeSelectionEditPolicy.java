package com.ibm.etools.model2.diagram.web.ui.internal.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Primary drag policy of the welcome node's children (links, check box): they show selection
 * feedback but keep their place in the welcome node, so they can be neither dragged nor resized.
 */
public class WelcomeSelectionEditPolicy extends NonResizableEditPolicy {

	public WelcomeSelectionEditPolicy() {
		setDragAllowed(false);
	}
}
