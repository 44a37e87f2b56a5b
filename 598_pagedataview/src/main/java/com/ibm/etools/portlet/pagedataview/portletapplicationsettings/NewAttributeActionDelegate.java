/*
 * Backs the new-attribute action: selectionChanged keeps the first selected node, registers for
 * page data model life-cycle events and enables the action only for a component node, and run asks
 * that node to prompt for a variable and add and persist it. When the owning model is about to be
 * released, the node is dropped and the listener removed.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Creates a new attribute node
 */
public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {

	/**
	 * Null until a non-empty structured selection arrives, and null again after its model is
	 * released; while it is null, run does nothing.
	 */
	private PortletApplicationSettingsPageDataNode selectedObject = null;
	
	/**
	 * Perform the action.
	 */
	public void run(IAction action) {
		if (selectedObject != null) {
			selectedObject.createChildByPrompt(true);
		}
	}

	/**
	 * Notify about a change in selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			Object selectedElement = ((IStructuredSelection)selection).getFirstElement();
			selectedObject = (PortletApplicationSettingsPageDataNode)selectedElement;
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
		 
			// Enable the action only if the selected object is a node for the component.
			if (! PageDataModelUtil.isComponentNode(selectedObject)) {
				action.setEnabled(false);
			} else {
				action.setEnabled(true);
		   }			
		}
	}

/******************
 * PageDataModelListener
 ******************/

	public void pageDataModelInitialized(IPageDataModel pdm) {						 
	}
	
	public void pageDataModelReleased() {						 
	}
	
	public void pageDataModelToBeInitialized(IPageDataModel pdm) {						 
	}

	public void pageDataModelToBeReleased(IPageDataModel pdm) {
		// Release events for other models leave the selection and the registration untouched.
		if (selectedObject != null && selectedObject.getPageDataModel() == pdm) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
}
