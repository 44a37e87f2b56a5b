/*
 * Action adapter for method nodes in the page data view. canHandleAction accepts action types 0
 * and 1 for any node. handleAction, given a MethodPageDataNode, either deletes the method from the
 * configuration file through ConfigFileWriter or opens the expose-service wizard on the parent
 * node's Service.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizard;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.ExposeServiceWizardDialog;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.rpcadapter.core.internal.model.ConfigFileWriter;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.PlatformUI;

/**
 * Methods within a page data model
 *
 */
public class MethodActionDelegateAdapter implements IActionDelegateAdapter {

	// action type 0 removes the method, action type 1 edits the service
	public boolean canHandleAction(IPageDataNode node, int actionType) {
		// The node is not inspected here; handleAction does the type check and ignores other
		// nodes.
		if (actionType == 0 || actionType == 1) {
			return true;
		} else {
		return false;
		}
	}

	/**
	 * Handle removes by removing the method from the configuration file
	 */
	public boolean handleAction(IPageDataNode node, int actionType) {
		boolean executed = false;
		if (node instanceof MethodPageDataNode) {
			MethodPageDataNode methodNode = (MethodPageDataNode)node;
			// The parent must be a POJOPageDataNode or this cast throws; it runs for both action
			// types, even removal.
			Service service = ((POJOPageDataNode)methodNode.getParent()).getService();
			if (actionType == 0) {
				ConfigFileWriter.removeMethod(methodNode.getMethod());
				// Only removal reports true; editing returns false whether or not the wizard
				// finishes.
				executed = true;
			} else if (actionType == 1) {

				// Needs an active workbench window, so this must be called from the UI thread.
				Dialog dialog = new ExposeServiceWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new ExposeServiceWizard(service));
				dialog.open();
			}
		}
		return executed;
	}

}
