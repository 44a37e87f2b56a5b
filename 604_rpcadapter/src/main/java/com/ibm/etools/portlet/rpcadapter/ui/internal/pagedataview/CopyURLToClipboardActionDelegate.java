/*
 * Context-menu action that remembers the single page data node selected in the view. When run on a
 * method node, it passes that node's ServiceMethod to ClipboardHelper to copy its URL. Selection
 * events set the state that run later reads.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview;

import com.ibm.etools.portlet.rpcadapter.ui.internal.ClipboardHelper;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.ActionDelegate;

public class CopyURLToClipboardActionDelegate extends ActionDelegate {

	private IPageDataNode selectedObject;

	public void run(IAction action) {
		// Service nodes and a null selection fall through, so run does nothing.
		if (selectedObject instanceof MethodPageDataNode) {
			MethodPageDataNode methodNode = (MethodPageDataNode)selectedObject;
            ClipboardHelper.copyUrlToClipBoard(methodNode.getMethod());
		}
	}
	

	
	public void selectionChanged(IAction action,ISelection selection) {
		if ((selection != null) && (!selection.isEmpty()) && (selection instanceof IStructuredSelection) ) {
			List pdNodes = ((IStructuredSelection)selection).toList();
			// Selecting two or more nodes disables the action without storing any of them.
			if(pdNodes.size() > 1){
				action.setEnabled(false);
			} else{ 
				action.setEnabled(true);
				// Elements must be IPageDataNode instances, or this cast throws
				// ClassCastException.
				selectedObject = (IPageDataNode) pdNodes.get(0);
			}
		}
		else 
		{
			selectedObject = null;
		}
	}

	public void dispose() 
	{
		selectedObject = null;
	}
}
