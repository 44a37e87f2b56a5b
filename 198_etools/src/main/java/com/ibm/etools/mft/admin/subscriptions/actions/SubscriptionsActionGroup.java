/*
 * Assembles the actions for the subscriptions editor's menus and popups. The constructor adds
 * three sub-groups in a fixed order: a refactor group holding the delete action, the standard
 * additions group, and a task group holding the clear-table action. getMainMenuId names the menu
 * that they contribute to.
 */
package com.ibm.etools.mft.admin.subscriptions.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.navigators.actions.MBDADeleteAction;

import org.eclipse.ui.actions.ActionFactory;

public class SubscriptionsActionGroup extends AdminMainActionGroup {

	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	
	public SubscriptionsActionGroup() {
		
		// The order of these three calls fixes the order in which the sub-groups are added.
		addSubGroup(getSubscriptionRefactorSubGroup());
		
		addSubGroup(new AdminActionGroupAdditions());
		
		addSubGroup(getSubscriptionsTaskSubGroup());
		
	}
	
	protected String getMainMenuId() {
		return "Admin.console.menu.editor.subscriptions";
	}

	private AdminMenuActionSubGroup getSubscriptionsTaskSubGroup() {
		
		AdminMenuActionSubGroup subGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.subscriptions.task", false);
		subGroup.registerMenuAction(new ClearSubscriptionTableAction(), true, false, null);
		
		return subGroup;
	}

	
	private AdminElementRefactorActionGroup getSubscriptionRefactorSubGroup() {
		
		AdminElementRefactorActionGroup subGroup = new AdminElementRefactorActionGroup(true);
		// The delete action is registered under the workbench's standard Delete id from
		// ActionFactory, which ties it to that global action.
		subGroup.registerPopupDeleteAction(new MBDADeleteAction(), false, ActionFactory.DELETE.getId());	
		
		return subGroup;
	}

}
