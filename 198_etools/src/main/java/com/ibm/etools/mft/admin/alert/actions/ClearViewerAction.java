/*
 * Clears every alert held by the shared elements model. When the WARN_DELETE_ALERTS preference is
 * set, the user is asked to confirm first; the action is valid only while at least one element is
 * alerted.
 */
package com.ibm.etools.mft.admin.alert.actions;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;

public class ClearViewerAction extends MBDAElementAction implements IAlertConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public ClearViewerAction() {
		super("ClearAlertsAction"); //$NON-NLS-1$
	}
	
	public void run() {
		IPreferenceStore store = AdminConsolePluginUtil.getPreferenceStore();
		// Starts as true so that, with the warning preference off, the clear runs without a
		// dialog; a cancelled confirm sets it to false and nothing is cleared.
		boolean doDelete = true;
		if( store.getBoolean("WARN_DELETE_ALERTS")) { //$NON-NLS-1$
			doDelete = MessageDialog.openConfirm(getActionContext().getShell(), CLEAR_ALERTS_TITLE, CLEAR_ALERTS_MESSAGE);
		}
		if( doDelete) getActionContext().getBAElementsModel().clearAllAlerts();
	}
	
	protected boolean isValid() {
		BAElementsModel model = getActionContext().getBAElementsModel();
		// A null model or an empty alerted-element collection makes the action invalid, so
		// clearing is offered only when there is something to clear.
		if( model != null && model.getAlertedElements().size() > 0)
			return true;
		else
			return false;
	}

}
