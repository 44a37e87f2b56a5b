package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.jface.action.Action;
import org.w3c.dom.Node;

/**
 * Zooms the design pane out by one level: from the zoomed-in element to its parent element, or to the whole
 * page when the parent is the body or above.
 */
public class StepOutAction extends Action {

	private final DesignPaneController controller;

	public StepOutAction(DesignPaneController controller) {
		super(Messages.StepOutAction_Step_Out);
		this.controller = controller;
	}

	public void run() {
		Node zoomed = controller.getZoomedInNode();
		if (zoomed == null) {
			return;
		}
		Node parent = zoomed.getParentNode();
		if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE || "BODY".equalsIgnoreCase(parent.getNodeName()) //$NON-NLS-1$
				|| "HTML".equalsIgnoreCase(parent.getNodeName())) { //$NON-NLS-1$
			controller.setVisibleRegion(null, false);
		} else {
			controller.setVisibleRegion(parent, false);
		}
	}

	public boolean isEnabled() {
		return controller.isZoomedIn();
	}
}
