/*
 * Enables the add-attribute action only when the first selected element is a component node, and
 * on run asks that node to prompt for a new child and add it. Each structured selection registers
 * this delegate as a page data model listener. When the model that owns the selected node is about
 * to be released, the node is dropped and the listener removed, so run does nothing until a new
 * selection arrives.
 */
package com.ibm.etools.portlet.pagedataview.portletsession;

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
	 * Set from the first element of a structured selection and cleared in
	 * pageDataModelToBeReleased.
	 */
	private PortletSessionPageDataNode selectedObject = null;

	public void run(IAction action) {
		if (selectedObject != null)
			selectedObject.createChildByPrompt(true);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// A null or empty selection keeps the previous node and enabled state.
		if (selection == null || selection.isEmpty())
			return;
		if (selection instanceof IStructuredSelection) {
			// The cast expects a PortletSessionPageDataNode; any other element type throws
			// ClassCastException.
			selectedObject = (PortletSessionPageDataNode) ((IStructuredSelection) selection).getFirstElement();
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
			if (!PageDataModelUtil.isComponentNode(selectedObject)) {
				action.setEnabled(false);
			}
			else {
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
		// Identity comparison, so only the release of the selected node's own model clears it.
		if (selectedObject != null && selectedObject.getPageDataModel() == model) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
}
