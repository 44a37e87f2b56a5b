/*
 * Enables and runs an action that adds a child variable under a selected portlet settings node.
 * selectionChanged caches the first selected element and registers this object as a page data
 * model listener, and run opens the add prompt on that cached node. When the model that owns the
 * cached node is about to be released, the node is dropped and the listener removed, so run does
 * nothing until a new selection arrives.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {

	/**
	 * Node from the latest non-empty structured selection; null before any selection or after its
	 * model is released.
	 */
	private PortletSettingsPageDataNode selectedObject = null;

	public NewAttributeActionDelegate() {
		super();
	}

	public void run(IAction action) {
		if (selectedObject != null)
		{
			// Passing true makes the new child get added to the tree and persisted.
			selectedObject.createChildByPrompt(true);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// A null or empty selection leaves both the cached node and the action's enabled state
		// unchanged.
		if (selection == null || selection.isEmpty()){
			return;
		}
		if (selection instanceof IStructuredSelection)
		{
			// The cast assumes the first element is a portlet settings node; any other element
			// type throws ClassCastException.
			selectedObject = (PortletSettingsPageDataNode)((IStructuredSelection)selection).getFirstElement();
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
			if (!PageDataModelUtil.isComponentNode(selectedObject)){
				action.setEnabled(false);
			} else {
				action.setEnabled(true);
			}
		}

	}

	public void pageDataModelInitialized(IPageDataModel model) {
	}

	public void pageDataModelReleased() {
	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {
	}

	public void pageDataModelToBeReleased(IPageDataModel model) {
		// Only the release of the model that owns the cached node clears it; releases of other
		// models are ignored.
		if (selectedObject != null && selectedObject.getPageDataModel() == model){
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
	

}
