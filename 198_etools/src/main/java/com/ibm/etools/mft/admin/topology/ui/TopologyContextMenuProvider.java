package com.ibm.etools.mft.admin.topology.ui;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;

/** The context menu of the topology editor's viewer, filled by the editor's action contributor. */
public class TopologyContextMenuProvider extends ContextMenuProvider {

	private final TopologyActionContributor ivContributor;

	public TopologyContextMenuProvider(EditPartViewer viewer, TopologyActionContributor contributor) {
		super(viewer);
		ivContributor = contributor;
	}

	public void buildContextMenu(IMenuManager menu) {
		ivContributor.buildContextMenu(menu, getViewer());
	}
}
