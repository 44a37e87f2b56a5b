/*
 * Builds the alert view's action set by adding sub-groups to the inherited main action group when
 * the group is constructed. The refactor sub-group binds a remove action to the delete command and
 * adds the quiet/show toggle to the popup menu. The pull-down sub-group holds the clear and filter
 * actions, and a standard additions group is added last.
 */
package com.ibm.etools.mft.admin.alert.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminPullDownActionSubGroup;

import org.eclipse.ui.actions.ActionFactory;

public class AlertActionGroup extends AdminMainActionGroup {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AlertActionGroup() {
		super();
		// Sub-groups are handed to the inherited addSubGroup in this order: refactor, then
		// pull-down, then additions.
		addSubGroup(getAlertRefactorSubGroup());
		addSubGroup(getAlertPullDownMenuSubGroup());
		addSubGroup(new AdminActionGroupAdditions());
	}
	
	private AdminContextMenuActionSubGroup getAlertContextMenuSubGroup() {
		AdminContextMenuActionSubGroup subGroup = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.iactivobject", false); //$NON-NLS-1$
		subGroup.registerPopupAction(new QuietAlertAction(), true, null);
		return subGroup;
	}

	protected AdminPullDownActionSubGroup getAlertPullDownMenuSubGroup() {
		AdminPullDownActionSubGroup subGroup = new AdminPullDownActionSubGroup("com.ibm.etools.mft.admin.actiongroups.iactivobject", true); //$NON-NLS-1$
		subGroup.registerPullDownAction(new ClearViewerAction(), true, null);
		subGroup.registerPullDownAction(new FilterAlertsAction(), true, null);
		return subGroup;
	}
	
	private AdminElementRefactorActionGroup getAlertRefactorSubGroup() {
		AdminElementRefactorActionGroup group = new AdminElementRefactorActionGroup(true);
		// The remove action is registered under the standard delete command id from
		// ActionFactory.DELETE, not an id of its own, so it is tied to the workbench's global
		// Delete command.
		group.registerPopupDeleteAction(new RemoveAlertAction(), true, ActionFactory.DELETE.getId());
		group.registerPopupAction(new QuietAlertAction(), true, null);
		return group;
	}
}
