/*
 * Builds the broker topology editor's actions as a series of sub-groups. Each sub-group holds one
 * or two actions, and every action is built against the same editor part. Each private factory
 * method creates a sub-group under a fixed group identifier, registers its actions under short
 * keys and returns the group for addSubGroup.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.ui.actions.AdminElementRefactorActionGroup;

import org.eclipse.ui.IEditorPart;

//------------------------------------------------------------------------------
// Class: TopologyActionGroup
//
/**
  * This is an action group class that would be attached to the broker topology editor.
  * It holds the undo/redo, refactor, refresh, property and save actions of the editor.
  */

public class TopologyActionGroup extends AdminMainActionGroup
{	
	
	// Copyright notice
	public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved."
          + " US Government Users Restricted Rights - "
          + "Use,duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Example Corp.";
          

	
	/**
	 * Constructor
	 */
	public TopologyActionGroup(IEditorPart editor) 
	{
		// The superclass is set up before any addSubGroup call. The sub-groups are then added in
		// this order: undo/redo, refactor, additions, refresh, properties, save.
		super();     		 
		addSubGroup(getTopologyUndoRedoSubGroup(editor));	
		addSubGroup(getTopologyRefactorSubGroup(editor));
		// This is the only sub-group built without the editor, and no topology action is
		// registered on it here.
		addSubGroup(new AdminActionGroupAdditions());
		addSubGroup(getRefreshSubGroup(editor));	
		addSubGroup(getTopologyPropertySubGroup(editor));	
		addSubGroup(getSaveEditorSubGroup(editor));			
	}
	
	/**
	 * @return AdminContextMenuActionSubGroup
	 */
	private AdminContextMenuActionSubGroup getTopologyUndoRedoSubGroup(IEditorPart editor)
	{
		// Undo and redo share one context-menu sub-group under the topology edit group identifier.
		AdminContextMenuActionSubGroup undoRedoSubGroup = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.topology.edit", true);
		
		undoRedoSubGroup.registerPopupAction(new UndoTopologyEditorAction(editor), false, "undo");
		undoRedoSubGroup.registerPopupAction(new RedoTopologyEditorAction(editor), false, "redo");
		
		return undoRedoSubGroup;
	}

	/**
	 * @return AdminElementRefactorActionGroup
	 */
	private AdminElementRefactorActionGroup getTopologyRefactorSubGroup(IEditorPart editor)
	{
		AdminElementRefactorActionGroup refactorSubGroup = new AdminElementRefactorActionGroup(true);
		
		// Delete and rename use the refactor group's own registration methods, not the generic
		// registerPopupAction.
		refactorSubGroup.registerPopupDeleteAction(new DeleteTopologyEditorAction(editor), false, "delete");
		refactorSubGroup.registerPopupRenameAction(new RenameTopologyNodeAction(editor), false, "rename");
					
		return refactorSubGroup;
	}
	
	/**
	 * @return AdminContextMenuActionSubGroup
	 */
	private AdminContextMenuActionSubGroup getSaveEditorSubGroup(IEditorPart editor)
	{
		AdminContextMenuActionSubGroup saveSubGroup = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.save", true);
		
		saveSubGroup.registerPopupAction(new SaveTopologyEditorAction(editor), false, "save");
		
		return saveSubGroup;
	}
	
	/**
	 * Refresh and properties use AdminMenuActionSubGroup, while undo/redo and save use
	 * AdminContextMenuActionSubGroup.
	 */
	private AdminMenuActionSubGroup getRefreshSubGroup(IEditorPart editor)
	{
		AdminMenuActionSubGroup refreshSubGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.refresh", true);
		// The refresh action is registered under the "revert" key, not a "refresh" key.
		refreshSubGroup.registerPopupAction(new RefreshTopologyEditorAction(editor), false, "revert");
		
		return refreshSubGroup;
	}

	private AdminMenuActionSubGroup getTopologyPropertySubGroup(IEditorPart editor)
	{
		AdminMenuActionSubGroup propertySubGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.properties", true);
		
		propertySubGroup.registerPopupAction(new TopologyEditPartPropertyAction(editor), false, "properties");
		
		return propertySubGroup;
	}	
}
