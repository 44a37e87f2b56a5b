/*
 * Adjusts the palette viewer's right-click menu: after the standard entries are built, it removes
 * the entry directly after the edit group marker and appends an insert-item action to that group.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import org.eclipse.gef.ui.palette.PaletteContextMenuProvider;

import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

public class RPEPaletteContextMenuProvider extends PaletteContextMenuProvider {

	public RPEPaletteContextMenuProvider(PaletteViewer palViewer) {
		super(palViewer);
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		super.buildContextMenu(menu);

		// remove the first menu item following the edit group marker
		IContributionItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			String id = items[i].getId();
			if ("org.eclipse.gef.group.edit".equals(id)) {
				// Skips removal when the marker is last or is followed by another group marker.
				if (items.length > i + 1 && !items[i + 1].isGroupMarker()) {
					menu.remove(items[i + 1]);
				}
				break;
			}
		}

		// add the "insert item" menu item

		InsertItemAction insertAction = new InsertItemAction(getPaletteViewer());
		// Adds the entry only when hasActualAction reports an action to run.
		if(insertAction != null && insertAction.hasActualAction()) {
			menu.appendToGroup("org.eclipse.gef.group.edit", insertAction);
		}
		
	}

}
