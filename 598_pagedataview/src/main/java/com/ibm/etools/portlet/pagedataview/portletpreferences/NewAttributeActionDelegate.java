/*
 * Enables the add-attribute action only when the selected page data node is a component node, and
 * on run opens the prompt that creates and persists a child under it. The first selected element
 * is kept as state. Each selection registers the delegate as a page data model listener. When the
 * model that owns the held node is about to be released, the node is dropped and the listener
 * unregistered, so a later run does nothing.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {
	
	private PortletPreferencesPageDataNode selectedObject = null;

	public void run(IAction action) {
		if (selectedObject != null) {
			selectedObject.createChildByPrompt(true);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
	    	// The cast assumes the first element is a portlet preferences node.
	    	selectedObject = (PortletPreferencesPageDataNode) ((IStructuredSelection)selection).getFirstElement();
	    		PageDataModelListenersDispatcher.addPageDataModelListener(this);
				if (!PageDataModelUtil.isComponentNode(selectedObject)) {
					action.setEnabled(false);
				} else {
					action.setEnabled(true);
				}
		}
	}

	public void pageDataModelInitialized(IPageDataModel pageDataModel) {
	}

	public void pageDataModelReleased() {
	}

	public void pageDataModelToBeInitialized(IPageDataModel pageDataModel) {
	}

	public void pageDataModelToBeReleased(IPageDataModel pageDataModel) {
		// Only the release of the model that owns the held node matters here.
		if (selectedObject != null && selectedObject.getPageDataModel() == pageDataModel) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
	
}
