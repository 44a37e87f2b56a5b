/*
 * Opens the filter dialog on the alert viewer. The action is always valid, whatever the selection.
 */
package com.ibm.etools.mft.admin.alert.actions;

import com.ibm.etools.mft.admin.actions.ApplicableAction;
import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.alert.ui.AlertViewer;
import com.ibm.etools.mft.admin.alert.ui.FilterDialog;

public class FilterAlertsAction extends ApplicableAction implements IAlertConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public FilterAlertsAction() {
		super("FilterAlertsAction");
	}
	
	public void run() {
		new FilterDialog(getAlertViewer()).open();
	}
	
	protected boolean isValid() {
		return true;
	}
	
	private AlertViewer getAlertViewer() {
		// Assumes the action context's input is the AlertViewer; any other non-null input makes
		// this cast throw ClassCastException when run is called.
		return (AlertViewer)getActionContext().getInput();
	}
}
