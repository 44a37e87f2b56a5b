/*
 * Menu action delegate that hands the selected page data node to that node's
 * IActionDelegateAdapter with action code 4. selectionChanged remembers a single selected
 * IPageDataNode, registers this object as a page data model life-cycle listener, and sets the
 * enabled state from the adapter's canHandleAction. run then forwards the node to handleAction.
 * When the model that owns the remembered node is about to be released, the reference is dropped
 * and the listener removed, so a later run does nothing.
 */
package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.ui.internal.CategoryNode;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class AddGetterToPageCodeAction implements IActionDelegate,
		IPageDataModelLifeCycleListener {

	
	/**
	 * Last single node selected; null when the selection was not a page data node or its model was
	 * released.
	 */
	private IPageDataNode selectedObject;

	public AddGetterToPageCodeAction() {
		super();
	}


	/**
	 * Does nothing when no node is remembered or the node has no adapter.
	 */
	public void run(IAction action) {
		if (selectedObject != null) {
			IActionDelegateAdapter adapter = (IActionDelegateAdapter) selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
			if (adapter != null ) 
				adapter.handleAction(selectedObject, 4);
		}
	}




	public void selectionChanged(IAction action, ISelection selection) {
		// Null, empty or non-structured selections leave both the remembered node and the enabled
		// state unchanged.
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			// A multi-node selection only disables the action; the previously remembered node is
			// kept.
			if (((IStructuredSelection) selection).size() > 1)
				action.setEnabled(false);
			else {
				Object object = ((IStructuredSelection) selection).getFirstElement();
				if (object instanceof IPageDataNode) {
					this.selectedObject = (IPageDataNode) object;
					PageDataModelListenersDispatcher.addPageDataModelListener(this);
					// Category nodes are disabled without consulting an adapter.
					if ( selectedObject instanceof CategoryNode){
						action.setEnabled(false);
					} else {
						IActionDelegateAdapter adapter = (IActionDelegateAdapter) selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
						// With no adapter, the enabled state keeps whatever value it had before.
						if (adapter != null ) {
							boolean canHandle = false;
							canHandle = adapter.canHandleAction(selectedObject, 4);
							action.setEnabled(canHandle);
						}					
					}
				} else {
					this.selectedObject = null;
					PageDataModelListenersDispatcher.removePageDataModelListener(this);
				}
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
		// Models are compared by identity, so only the exact model instance holding the selected
		// node clears it.
		if (selectedObject != null && selectedObject.getPageDataModel() == pageDataModel) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}		
	}

}
