/*
 * Supplies the topology editor's actions: createActionGroup installs a TopologyActionGroup bound
 * to the editor part, and buildContextMenu fills every context menu from that group without using
 * the viewer argument.
 */
package com.ibm.etools.mft.admin.topology.ui;

import com.ibm.etools.mft.admin.topology.actions.TopologyActionGroup;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorSelectionActionContributor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IMenuManager;

/**
 * This is the class that contributes the action definitions of the Topology Editor.
 */
public class TopologyActionContributor extends EditorSelectionActionContributor {
	public TopologyActionContributor() {
		super();
	}
	
	protected void createActionGroup() {
		setActionGroup(new TopologyActionGroup(getEditorPart()));
	}
	
	public void buildContextMenu(IMenuManager menu, EditPartViewer viewer) {
		getActionGroup().fillContextMenu(menu);
	}
}
