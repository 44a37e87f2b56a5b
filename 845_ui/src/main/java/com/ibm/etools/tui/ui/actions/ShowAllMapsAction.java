package com.ibm.etools.tui.ui.actions;

import org.eclipse.ui.IWorkbenchPart;

/** Shows every map of the active filter (turns all its items on). */
public class ShowAllMapsAction extends MapFilterAction {

	public ShowAllMapsAction(IWorkbenchPart part) {
		super(part, "tui.showAllMaps"); //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		return activeFilter() != null && !activeFilter().getItems().isEmpty();
	}

	public void run() {
		setItemsEnabled(activeFilter().getItems(), true);
	}
}
