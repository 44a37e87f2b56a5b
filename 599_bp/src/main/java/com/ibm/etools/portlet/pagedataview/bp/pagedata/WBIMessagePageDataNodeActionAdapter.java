/*
 * Removes the Java code behind a message page data node. handleAction finds the code-behind Java
 * model from the node's DOM document, deletes the field whose name is derived from the code-behind
 * method's name, then deletes that method itself. Afterwards it marks the DOM model dirty and
 * releases the Java model. Only action 0, the remove action, does any work.
 */
package com.ibm.etools.portlet.pagedataview.bp.pagedata;

import com.ibm.etools.jsf.pagecode.java.CBModelUtil;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.portlet.pagedataview.bp.ReverseNamingConventions;
import com.ibm.etools.portlet.pagedataview.bp.WBITasksPlugin;
import com.ibm.etools.portlet.pagedataview.bp.nls.WBITasksMsg;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * 
 * Helper to deliver edit operations on WBIMessagePageDataNodes.
 */
public class WBIMessagePageDataNodeActionAdapter implements IActionDelegateAdapter {

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter#handleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean handleAction(IPageDataNode node, int action) {
		// Any action other than 0 skips the switch body, yet the method still returns true.
		switch (action) {
			// remove action
			case 0:
			
			// Requires the node to be a WBIMessagePageDataNode whose DOM node has been set; a null
			// DOM node throws a NullPointerException here.
			IDOMDocument xmlDoc = ((WBIMessagePageDataNode)node).getDOMNode().getModel().getDocument();
			
			JavaModel javaModel = CBModelUtil.getCBModel(xmlDoc);
			try {
				// The method's simple name drives both deletions: it names the method to delete
				// and is the input for deriving the field name.
				String methodName = ((ICBDataNode)node).getCodeBehindMethod().getElementName();

				String messageVariableName = ReverseNamingConventions.getMessageLocalName(methodName);

				//delete local variable input_message
				deleteField(javaModel, messageVariableName);

				//delete method
				deleteMethod(javaModel, methodName);
			} finally {
				((WBIMessagePageDataNode)node).getDOMNode().getModel().setDirtyState(true);
				// The finally block marks the model dirty and releases the Java model even if a
				// deletion throws; the release is skipped when no model was obtained.
				if (javaModel != null) {
					javaModel.release();
				}
			}
			
			break;
		}
		return true;
	}

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter#canHandleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean canHandleAction(IPageDataNode node, int action) {
		// Agrees with handleAction: only action 0 is accepted.
		if (action == 0) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * A JavaModelException is reported in an error dialog instead of being rethrown, so
	 * handleAction still goes on to delete the method.
	 */
	private void deleteField(JavaModel javaModel, String fieldName) {
		try {
			DeleteFieldCommand delete = new DeleteFieldCommand();
			delete.setIdentifier(fieldName);
			delete.execute(javaModel, null);
		} catch (JavaModelException e) {
			IStatus status = new Status( IStatus.ERROR, "com.ibm.etools.portlet.pagedataview.bp",
					IStatus.OK, WBITasksMsg.EISMediatorBeanPageDataNode_E_deletePDN, e);
			ErrorDialog.openError(WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					WBITasksMsg.EISMediatorBeanPageDataNode_E_dialogTitle,
					WBITasksMsg.EISMediatorBeanPageDataNode_E_createPDN,
					status);	
		}
	}
	
	/**
	 * Uses the same pattern as deleteField, with a DeleteMethodCommand keyed by the method's
	 * simple name.
	 */
	private void deleteMethod(JavaModel javaModel, String methodName) {
		try {
			DeleteMethodCommand delMethodCmd = new DeleteMethodCommand();
			delMethodCmd.setIdentifier(methodName);
			delMethodCmd.execute(javaModel, null);
		} catch (JavaModelException e) {
			IStatus status = new Status( IStatus.ERROR, "com.ibm.etools.portlet.pagedataview.bp",
					IStatus.OK, WBITasksMsg.EISMediatorBeanPageDataNode_E_deletePDN, e);
			ErrorDialog.openError(WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					WBITasksMsg.EISMediatorBeanPageDataNode_E_dialogTitle,
					WBITasksMsg.EISMediatorBeanPageDataNode_E_createPDN,
					status);	
		}
	}

}
