/*
 * Menu action that tracks the single page data node selected in a view and forwards the "add
 * getter to page code" request to that node's action adapter. selectionChanged stores the node,
 * enables the action only when the adapter reports it can handle action 4, and registers this
 * object as a model listener. pageDataModelToBeReleased drops the node and unregisters when the
 * node's model goes away. As a result, run never acts on a node from a released model.
 */
package com.ibm.etools.webtools.codebehind.pdm.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedataview.ui.internal.CategoryNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class AddGetterToPageCodeAction implements IActionDelegate, IPageDataModelLifeCycleListener
{
    /**
     * Node from the last qualifying selection; it is null when the selection held no page data
     * node or when its model was released.
     */
    private IPageDataNode selectedObject;
    
    public void pageDataModelInitialized(IPageDataModel model)
    {
    }

    public void pageDataModelReleased()
    {
    }

    public void pageDataModelToBeInitialized(IPageDataModel model)
    {
    }

    public void pageDataModelToBeReleased(IPageDataModel model)
    {
        // Only the model that owns the stored node matters here; releases of other models are
        // ignored.
        if (selectedObject != null && selectedObject.getPageDataModel() == model)
        {
            selectedObject = null;
            PageDataModelListenersDispatcher.removePageDataModelListener(this);
        }
    }

    public void run(IAction action)
    {
        if (selectedObject != null)
        {
            IActionDelegateAdapter adapter = (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
            if (adapter != null)
            {
                // 4 is the "add getter to page code" action id
                adapter.handleAction(selectedObject, 4);
            }
        }
    }

    public void selectionChanged(IAction action, ISelection selection)
    {
        if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection)
        {
            // Selecting more than one element disables the action but keeps any node that was
            // stored earlier.
            if (((IStructuredSelection)selection).size() > 1)
            {
                action.setEnabled(false);
            }
            else
            {
                Object object = ((IStructuredSelection)selection).getFirstElement();
                if (object instanceof IPageDataNode)
                {
                    selectedObject = (IPageDataNode)object;
                    // Listening is needed so that the stored node can be cleared when its model is
                    // released.
                    PageDataModelListenersDispatcher.addPageDataModelListener(this);

                    if (selectedObject instanceof CategoryNode)
                    {
                        action.setEnabled(false);
                    }
                    else
                    {
                        IActionDelegateAdapter adapter = (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
                        if (adapter != null)
                        {
                            boolean canHandle = false;
                            // Uses the same action id as run, so enablement and execution agree on
                            // which action is meant.
                            canHandle = adapter.canHandleAction(selectedObject, 4);
                            action.setEnabled(canHandle);
                        }
                    }
                }
                else
                {
                    selectedObject = null;
                    PageDataModelListenersDispatcher.removePageDataModelListener(this);
                }
            }
        }
    }
}
