/*
 * Removes alerts from the selected elements by setting their state to ALERT_NONE through the
 * shared model. It uses the same WARN_DELETE_ALERTS preference as the clear action to decide
 * whether to confirm first, and it is valid for any non-empty selection while a model exists.
 */
package com.ibm.etools.mft.admin.alert.actions;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;

public class RemoveAlertAction extends MBDAElementAction implements IAlertConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public RemoveAlertAction() {
		super("RemoveAlertAction"); //$NON-NLS-1$
	}
	
	@SuppressWarnings("unchecked")
	public void run() {
		IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
		boolean doDelete = true;
		if( store.getBoolean("WARN_DELETE_ALERTS")) { //$NON-NLS-1$
			doDelete = MessageDialog.openConfirm(getActionContext().getShell(), REMOVE_ALERTS_TITLE, REMOVE_ALERTS_MESSAGE);
		}
		if( doDelete) {
			// The wait cursor covers only the model update, which runs after any confirm dialog
			// has closed.
			AdminConsolePluginUtil.setCursorToWait(AdminConsolePluginUtil.getShell());
			getActionContext().getBAElementsModel().modifyAlerts(ALERT_NONE, getStructuredSelection().toList());
			AdminConsolePluginUtil.setCursorToDefault(AdminConsolePluginUtil.getShell());
		}
	}
	
	protected boolean isMultiSelection() {
		return true;
	}

	protected boolean isValid() {
		IStructuredSelection selection = getStructuredSelection();
		// Unlike QuietAlertAction, mixed alert states are allowed here, because every selected
		// element ends up in ALERT_NONE.
		if( getActionContext().getBAElementsModel() == null || selection == null || selection.size() <= 0) return false;
		return true;
	}
}
