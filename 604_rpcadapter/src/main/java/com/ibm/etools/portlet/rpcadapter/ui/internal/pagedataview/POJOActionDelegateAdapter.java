/*
 * Action adapter for service nodes. It accepts action types 0 and 1 for any node. handleAction,
 * given a POJOPageDataNode, either removes its Service from the configuration file through
 * ConfigFileWriter or opens the expose-service wizard on that Service.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizard;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizardDialog;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.rpcadapter.core.internal.model.ConfigFileWriter;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.PlatformUI;

/**
 * ActionDelegateAdapter for POJOs in the Page Data Model
 *
 */

public class POJOActionDelegateAdapter implements IActionDelegateAdapter {

	// action type 0 removes the service, action type 1 edits it
	public boolean canHandleAction(IPageDataNode node, int actionType) {
		// No node check here; handleAction ignores nodes of other types and returns false.
		if (actionType == 0 || actionType == 1) {
			return true;
		} else {
		return false;
		}
	}
/**
 * Handle the remove as well as editing a service
 */	
	public boolean handleAction(IPageDataNode node, int actionType) {
		boolean executed = false;
		if (node instanceof POJOPageDataNode) {
			POJOPageDataNode ppdn = (POJOPageDataNode)node;			
			if (actionType == 0) {
				ConfigFileWriter.removeService(ppdn.getService(),true);
				// Only removal reports true; the edit branch returns false however the wizard
				// closes.
				executed = true;
			} else if (actionType == 1) {
	            // Requires an active workbench window, so call this on the UI thread.
	            Dialog dialog = new ExposeServiceWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new ExposeServiceWizard(ppdn.getService()));
		      dialog.open();	
	}
		}
		return executed;
	}

}
