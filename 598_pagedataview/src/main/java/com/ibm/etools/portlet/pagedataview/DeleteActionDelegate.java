package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.internal.CategoryNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Handler for delete action.
 * 
 */
public class DeleteActionDelegate implements IActionDelegate , IPageDataModelLifeCycleListener {
	/**
	 * Set only from selectionChanged and cleared when the selection stops being a page data node
	 * or its model is about to be released, so run never acts on a node of a released model.
	 */
	private ISSEPageDataNode selectedObject;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action){
		if(selectedObject != null){
			boolean executed = false;
			//we first see if the node has a customized action handler
			//if so this requires a OK dialog to be presented or it requires special removal code
			IActionDelegateAdapter adapter = (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
			// An adapter that returns true has fully handled the delete; false falls through to
			// the generic removal below.
			if(adapter != null){
				// 0 is the delete action
				executed = adapter.handleAction(selectedObject, 0);
			}
			
			// Also reached when the adapter did its own partial work and returned false, so
			// deletePageData still runs after it.
			if(!executed){
				PageDataModelUtil.deletePageData(selectedObject);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection){
		// Null, empty or non-structured selections leave both the enablement and selectedObject as
		// they were.
		if(selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection){
			// Multi-selection disables delete but keeps the previous selectedObject and listener
			// registration.
			if(((IStructuredSelection)selection).size() > 1){
				action.setEnabled(false);
				return;
			}else{
				Object object = ((IStructuredSelection)selection).getFirstElement();
				if(object instanceof ISSEPageDataNode){
					selectedObject = (ISSEPageDataNode)object;
					// Registering on every selection relies on the dispatcher tolerating repeated
					// adds of the same listener.
					PageDataModelListenersDispatcher.addPageDataModelListener(this);
					if(selectedObject instanceof CategoryNode){
						action.setEnabled(false);
					}else{
						//check if the selected object has a customized action handler
						//if so the action delegate will determine if the ask question box should be
						//displayed or not
						IActionDelegateAdapter adapter = (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
						if(adapter != null){
							//does the adapter want the action to be displayed?
							boolean result = false;
							// Action id 0 asks the adapter about delete, matching the id passed to
							// handleAction in run.
							result = adapter.canHandleAction(selectedObject, 0);
							action.setEnabled(result);
						}else if(PageDataModelUtil.isComponentNode(selectedObject)){
							//a component node is deleteable
							action.setEnabled(true);
						}else{
							//by default all page data nodes are not deleteable
							action.setEnabled(false);
						}
					}
				}else{
					// A non-node selection drops the reference and stops listening, so no stale
					// node is kept.
					selectedObject = null;
					PageDataModelListenersDispatcher.removePageDataModelListener(this);
				}
			}
		}
	}

	public void pageDataModelInitialized(IPageDataModel model) {
		// do nothing
	}

	public void pageDataModelReleased() {
		// do nothing
	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {
		// do nothing
	}

	/**
	 * Only releases tied to the selected node's own model clear it; other models' releases are
	 * ignored.
	 */
	public void pageDataModelToBeReleased(IPageDataModel model) {
		if(selectedObject != null && selectedObject.getPageDataModel() == model){
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}

}
