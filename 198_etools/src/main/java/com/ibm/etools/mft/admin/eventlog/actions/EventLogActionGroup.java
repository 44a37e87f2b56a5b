/*
 * Assembles the event log editor's actions into sub-groups, added in a fixed order: refresh, a
 * placeholder for contributed actions, the log tasks Clear and Filter, and save-as. Each sub-group
 * is built by its own private helper, and the constructor adds them. The save-as sub-group is also
 * handed to setSaveAsActionSubGroup, so the group keeps a direct reference to that one instance.
 */
package com.ibm.etools.mft.admin.eventlog.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.topics.actions.MBDARefreshEditorAction;

import org.eclipse.ui.actions.ActionFactory;

/**
 * Provides actions when the user can interact with the event log.
 */
public class EventLogActionGroup extends AdminMainActionGroup {

public static final String copyright = 
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All " //$NON-NLS-1$
+ "Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
+ "Contract with Example Corp."; //$NON-NLS-1$

/**
 * Default constructor CTOR
 */
public EventLogActionGroup() {
	addSubGroup(getRefreshSubGroup());
	addSubGroup(new AdminActionGroupAdditions());  /* placeholder group for contributed actions */
	addSubGroup(getEventLogTaskSubGroup());
	// One instance is both added and recorded as the save-as sub-group, so both uses refer to the
	// same object.
	AdminContextMenuActionSubGroup saveLogAsModelSubGroup = getSaveLogAsSubGroup();
	addSubGroup(saveLogAsModelSubGroup);
	setSaveAsActionSubGroup(saveLogAsModelSubGroup);
}

/**
 * Menu id under which this group's main menu actions are placed.
 */
protected String getMainMenuId() {
	return "Admin.console.menu.editor.eventlog"; //$NON-NLS-1$
}

private AdminContextMenuActionSubGroup getRefreshSubGroup() {
	AdminContextMenuActionSubGroup rSubGroup = 
		new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.refresh", false); //$NON-NLS-1$
	// The refresh action is registered under the workbench's global revert action id.
	rSubGroup.registerPopupAction(new MBDARefreshEditorAction(), false, ActionFactory.REVERT.getId());
	return rSubGroup;
}

private AdminMenuActionSubGroup getEventLogTaskSubGroup() {
	// ClearLogAction and FilterLogAction each check their own validity, so they depend on the
	// editor's event model.
	AdminMenuActionSubGroup taskSubGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.log.task", true); //$NON-NLS-1$
	taskSubGroup.registerMenuAction(new ClearLogAction(), true, false, null);
	taskSubGroup.registerMenuAction(new FilterLogAction(), true, false, null);
	return taskSubGroup;
}

private AdminContextMenuActionSubGroup getSaveLogAsSubGroup() {
	AdminContextMenuActionSubGroup saveLogAsModelSubGroup = 
			new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.save", true); //$NON-NLS-1$
	SaveLogAsAction saveAsAction = new SaveLogAsAction();
	// Registered under the workbench's global save-as id and also stored on the sub-group as its
	// save-as action.
	saveLogAsModelSubGroup.registerPopupAction(saveAsAction,
		false, ActionFactory.SAVE_AS.getId());
	saveLogAsModelSubGroup.setSaveAsAction(saveAsAction);
	return saveLogAsModelSubGroup;
}
}
