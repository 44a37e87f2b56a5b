/*
 * Builds the topology editor's main action group from sub-groups, added in the order undo/redo,
 * refactor (delete and rename), an additions group, refresh, properties and save. Each action is
 * created for the given editor part and registered under a workbench ActionFactory id, which ties
 * it to the matching global command.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class TopologyActionGroup extends AdminMainActionGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public TopologyActionGroup(final IEditorPart editorPart) {
		super();
		// The undo/redo and save sub-groups take the part as an IEditorPart. The refactor, refresh
		// and property sub-groups only need it as an IWorkbenchPart.
		addSubGroup(getTopologyUndoRedoSubGroup(editorPart));
		addSubGroup(getTopologyRefactorSubGroup(editorPart));
		
		// The additions group sits between the refactor actions and the refresh group.
		addSubGroup(new AdminActionGroupAdditions());

		addSubGroup(getRefreshSubGroup(editorPart));
		addSubGroup(getTopologyPropertySubGroup(editorPart));
		addSubGroup(getSaveEditorSubGroup(editorPart));
	}
	
	private AdminContextMenuActionSubGroup getTopologyUndoRedoSubGroup(final IEditorPart part) {
		// The string is the sub-group's id. Refresh, properties and save each get their own id
		// below.
		AdminContextMenuActionSubGroup editGroup = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.topology.edit",
				true);
		editGroup.registerPopupAction(new UndoTopologyEditorAction(part), false,
				ActionFactory.UNDO.getId());
		editGroup.registerPopupAction(new RedoTopologyEditorAction(part), false,
				ActionFactory.REDO.getId());
		return editGroup;
	}
	
	private AdminElementRefactorActionGroup getTopologyRefactorSubGroup(final IWorkbenchPart topologyPartPart) {
		AdminElementRefactorActionGroup refactorGroup = new AdminElementRefactorActionGroup(true);
		// Delete and rename are registered through dedicated methods of the refactor group, not
		// through registerPopupAction as the other sub-groups do.
		refactorGroup.registerPopupDeleteAction(new DeleteTopologyEditorAction(topologyPartPart), false, ActionFactory.DELETE.getId());
		// RenameTopologyNodeAction is bound to the workbench RENAME id.
		refactorGroup.registerPopupRenameAction(new RenameTopologyNodeAction(topologyPartPart), false, ActionFactory.RENAME.getId());
		return refactorGroup;
	}
	
	private AdminContextMenuActionSubGroup getSaveEditorSubGroup(final IEditorPart part) {
		AdminContextMenuActionSubGroup saveGroup = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.save",
				true);
		saveGroup.registerPopupAction(new SaveTopologyEditorAction(part), false,
				ActionFactory.SAVE.getId());
		return saveGroup;
	}
	
	private AdminMenuActionSubGroup getRefreshSubGroup(final IWorkbenchPart topologyPartPart) {
		AdminMenuActionSubGroup refreshGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.refresh", true);
		// The refresh action is registered under ActionFactory.REVERT's id, because ActionFactory
		// offers no separate refresh id.
		refreshGroup.registerPopupAction(new RefreshTopologyEditorAction(topologyPartPart), false,
				ActionFactory.REVERT.getId());
		return refreshGroup;
	}
	
	private AdminMenuActionSubGroup getTopologyPropertySubGroup(final IWorkbenchPart topologyPartPart) {
		AdminMenuActionSubGroup propertyGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.properties",
				true);
		// TopologyEditPartPropertyAction is bound to the workbench PROPERTIES id.
		propertyGroup.registerPopupAction(new TopologyEditPartPropertyAction(topologyPartPart), false,
				ActionFactory.PROPERTIES.getId());
		return propertyGroup;
	}
}
