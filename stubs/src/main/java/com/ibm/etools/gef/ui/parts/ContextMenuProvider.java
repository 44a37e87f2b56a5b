// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.ui.parts): fills a viewer's context menu each
// time it is about to show.
package com.ibm.etools.gef.ui.parts;

import org.eclipse.jface.action.IMenuManager;

import com.ibm.etools.gef.EditPartViewer;

public interface ContextMenuProvider {

	/** Adds to the (emptied) menu the items for the viewer's current state. */
	void buildContextMenu(IMenuManager menu, EditPartViewer viewer);
}
