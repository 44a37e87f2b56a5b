package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;

import org.eclipse.jface.action.Action;

/**
 * Zooms the design pane out to the whole page.
 */
public class ZoomOutAction extends Action {

	private final DesignPaneController controller;

	public ZoomOutAction(DesignPaneController controller) {
		super(Messages.RPEContentOutlinePage_Zoom_Out_Tool_Tip);
		this.controller = controller;
	}

	public void run() {
		if (controller.isZoomedIn()) {
			controller.setVisibleRegion(null, false);
		}
	}

	public boolean isEnabled() {
		return controller.isZoomedIn();
	}
}
