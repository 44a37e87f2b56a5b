package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.w3c.dom.Node;

/**
 * Zooms the design pane into the selected element: only that element's region of the page is shown.
 */
public class ZoomInAction extends Action {

	private final DesignPaneController controller;

	public ZoomInAction(DesignPaneController controller) {
		super(Messages.RPEContentOutlinePage_Zoom_In_Tooltip);
		this.controller = controller;
	}

	public void run() {
		Node node = getSelectedElement();
		if (node != null) {
			controller.setVisibleRegion(node, false);
		}
	}

	public boolean isEnabled() {
		return getSelectedElement() != null;
	}

	/** @return the single selected element, or null when the selection is not one element */
	private Node getSelectedElement() {
		List<Node> nodes = controller.getSelectionManager().getSelectedNodes();
		if (nodes.size() == 1 && nodes.get(0).getNodeType() == Node.ELEMENT_NODE) {
			return nodes.get(0);
		}
		return null;
	}
}
