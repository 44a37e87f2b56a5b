package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.filters.ITuiFilterItem;

import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

/** Shows the selected maps (turns their items of the active filter on); the last one becomes the active map, shown on top. */
public class ShowMapAction extends MapFilterAction {

	public ShowMapAction(IWorkbenchPart part) {
		super(part, "tui.showMap"); //$NON-NLS-1$
	}

	protected boolean calculateEnabled() {
		return !selectedItems().isEmpty();
	}

	public void run() {
		List items = selectedItems();
		if (!items.isEmpty())
			activeFilter().setActiveItemId(((ITuiFilterItem) items.get(items.size() - 1)).getId());
		setItemsEnabled(items, true);
	}
}
