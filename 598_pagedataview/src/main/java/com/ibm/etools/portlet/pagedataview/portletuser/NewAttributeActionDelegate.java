/*
 * Enables and runs a "new attribute" action for the portlet user node selected in the page data
 * view, which prompts that node to create and persist a child. Each new selection registers this
 * delegate as a page data model listener. When the selected node's model is about to be released,
 * the reference is dropped and the listener removed, so run does nothing until the next selection.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Action to create new variables.
 */
public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {

	/**
	 * Last node chosen in selectionChanged; null before any selection and after its model is
	 * released.
	 */
	private PortletUserPageDataNode selectedObject = null;
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if (selectedObject != null)
			selectedObject.createChildByPrompt(true);
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			// Only the first element is used, and it is cast straight to a portlet user node.
			selectedObject = (PortletUserPageDataNode) ((IStructuredSelection) selection).getFirstElement();
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
			if (!PageDataModelUtil.isComponentNode(selectedObject))
				action.setEnabled(false);
			else
				action.setEnabled(true);
		}
	}

	public void pageDataModelInitialized(IPageDataModel model) {
		
	}
	public void pageDataModelToBeReleased(IPageDataModel model) {
		// Only the release of the model that owns the selected node clears the state; releases of
		// other models leave the selection and the listener in place.
		if (selectedObject !=null && selectedObject.getPageDataModel() == model) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
			
	}
	public void pageDataModelToBeInitialized(IPageDataModel model) {
		
	}

	public void pageDataModelReleased() {

	}
}
