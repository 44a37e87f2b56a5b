package com.ibm.etools.tui.ui.actions;

import org.eclipse.ui.IWorkbenchPart;

/** Hides the selected maps (turns their items of the active filter off). */
public class HideMapAction extends MapFilterAction {

	public HideMapAction(IWorkbenchPart part) {
		super(part, "tui.hideMap"); //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		return !selectedItems().isEmpty();
	}

	public void run() {
		setItemsEnabled(selectedItems(), false);
	}
}
