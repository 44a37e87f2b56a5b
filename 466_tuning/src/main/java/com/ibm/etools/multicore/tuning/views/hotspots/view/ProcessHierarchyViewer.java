/*
 * A tree viewer for the profile hierarchy that drives a HotspotsEditor. Selection events from the
 * listener registered by addListener flow into handleSingleSelection. For a hierarchy node, that
 * method cancels pending lazy fetches and refreshes the editor's functions list. For a pending
 * placeholder node, it pages in the parent's next ten children. Any other non-null element clears
 * the functions list. _oldSelObj holds the last handled first element, so repeated events for it
 * are filtered. Collapsing a hierarchy node cancels its lazy fetch, and syncSelection refreshes
 * the parent before selecting a node.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyGroupNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfilePendingNode;
import com.ibm.etools.multicore.tuning.views.hotspots.HotspotsNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A viewer for the process hierarchy viewer.
 *
 */
public class ProcessHierarchyViewer extends TreeViewer {
    public static final String copyright = "(c) Copyright Example Corp 2010."; //$NON-NLS-1$

	private Object _oldSelObj;

    private HotspotsEditor _hotspotsView;
    
    /**
     * Creates new <code>ProcessHierarchyViewer</code>
     * 
     * @param parent
     *            parent of the tree viewer
     * @param hotSpotsView the editor whose functions list follows the selection
     */
    public ProcessHierarchyViewer(Composite parent, HotspotsEditor hotSpotsView) {
        // SWT.MULTI allows several selected rows, but selection handling only looks at the first
        // element.
        super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		_hotspotsView = hotSpotsView;
    }

	/**
	 * Adds the listener
	 */
	public void addListener() {
		addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection sel = (IStructuredSelection)event.getSelection();
				if (sel == null || sel.isEmpty()) {
					return;
				}

				// A repeat selection of the same first element is ignored, unless it is a
				// HotspotsNode of type 7, which is handled again each time.
				if (_oldSelObj == sel.getFirstElement()) {
					if (!(_oldSelObj instanceof HotspotsNode)) {
						return;
					}
					
					// only calls-hotspots node will be checked
					if (((HotspotsNode) _oldSelObj).getType() != 7) {
						return;
					}
				}

				_oldSelObj = sel.getFirstElement();
				handleSingleSelection(sel.getFirstElement());
			}
		});
	}

    
    
    /**
     * Update the function viewer based on the selection
     * 
     * @param firstSelObj
     */
    public void handleSingleSelection(Object firstSelObj) {
		// Any tree node is first reported to the editor, before the type-specific handling below.
		if (firstSelObj instanceof IProfileTreeNode) {
			_hotspotsView.updateProcessHierarchySelection((IProfileTreeNode) firstSelObj);
		}
			
		if (firstSelObj instanceof ProfileHierarchyNode) {
			
			//Cancel any pending lazy fetch work upon user active selection
            FunctionsContentProvider oldpd = (FunctionsContentProvider) _hotspotsView.getFunctionsViewer().getContentProvider(); 
            oldpd.cancelPendingLazyFetch();  
            ((ProcessHierarchyContentProvider)getContentProvider()).cancelPendingLazyFetch(firstSelObj);    
            List<?> selObjs = ((IStructuredSelection) getSelection()).toList();
            // The scope is the first element of the viewer's current selection, not the
            // firstSelObj argument.
            IProfileTreeNode scopeNode = (IProfileTreeNode) selObjs.get(0);
			_hotspotsView.updateFunctionsList(scopeNode);				
		} else if (firstSelObj instanceof ProfilePendingNode){ //last node, expand next 10 node
			try{
				ProfilePendingNode fake = (ProfilePendingNode)firstSelObj;
				IProfileTreeNode parent= fake.getParent();
				int delta = 10;
				int parentChildrenTotalNumber = parent.getModelChildrenSize();
				int needToExpandChildrenNumber = parentChildrenTotalNumber - fake.getChildrenLeft() + delta;
				ArrayList<Object> additionalExpandedChildren = new ArrayList<Object>();
				// Asks the parent for up to ten more children. Copying stops at the first null
				// entry, so only the children before it are shown.
				List<IProfileTreeNode> children = parent.getNextChildrenSet(delta);
				int newChildrenSize = children.size();
				for(int i=0;i<newChildrenSize;i++){
					Object obj = children.get(i);
					if(obj == null) break;
					additionalExpandedChildren.add(obj);
				}			
				// The placeholder is removed before the new children are appended under the
				// parent. Any failure is logged rather than thrown back into the selection event.
				remove(fake); //remove fake node
				add(parent, additionalExpandedChildren.toArray());//add new 10 node				
			}catch (Exception e) {
				Activator.logError(Messages.NL_Error_Expand_RemainingNode, e);
			}
			
		}else if (firstSelObj instanceof ProfileHierarchyGroupNode){
			// Group nodes and any other non-null element both leave the functions list empty.
			_hotspotsView.clearFunctionsList(true);
    	}else if (firstSelObj != null){
    		_hotspotsView.clearFunctionsList(true);
    	}
    }

   
    protected void handleTreeCollapse(final TreeEvent event) {
    	Object obj = event.item.getData();
    	// Lazy fetching for a hierarchy node is cancelled before the widget collapses it.
    	if(obj instanceof ProfileHierarchyNode){ //for process, thread, module, category
    		ProfileHierarchyNode node = (ProfileHierarchyNode)obj;
        	((ProcessHierarchyContentProvider)getContentProvider()).cancelPendingLazyFetch(node);
    	}    
        super.handleTreeCollapse(event);
    }

    protected void handleTreeExpand(final TreeEvent event) {
        super.handleTreeExpand(event);
    }


    public void expand(TreeItem item) {
        // The item is expanded through its data element, so the content provider supplies its
        // children.
        setExpandedState(item.getData(), true);
    }
    

    
    public Object[] getSelectedNodes() {
        return ((IStructuredSelection)getSelection()).toArray();
    }
    
    public void syncSelection(IProfileTreeNode selectedNode) {
    	IProfileTreeNode parent = ((IProfileTreeNode)selectedNode).getParent();
    	if (parent != null) {
    		int expandedChildrenNumber = parent.getExpandingChildrenNumber();
    		// When the parent has expanded children, its subtree is refreshed first, so the node
    		// is then selected and revealed against current content.
    		if (expandedChildrenNumber > 0) {
    			internalRefresh(parent);
    		}    		
    	}
   		super.setSelection(new StructuredSelection(selectedNode), true);
    }
     
}
