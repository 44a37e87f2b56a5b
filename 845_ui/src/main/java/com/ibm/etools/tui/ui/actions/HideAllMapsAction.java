package com.ibm.etools.tui.ui.actions;

import org.eclipse.ui.IWorkbenchPart;

/** Hides every map of the active filter (turns all its items off). */
public class HideAllMapsAction extends MapFilterAction {

	public HideAllMapsAction(IWorkbenchPart part) {
		super(part, "tui.hideAllMaps"); //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		return activeFilter() != null && !activeFilter().getItems().isEmpty();
	}

	public void run() {
		setItemsEnabled(activeFilter().getItems(), false);
	}
}
