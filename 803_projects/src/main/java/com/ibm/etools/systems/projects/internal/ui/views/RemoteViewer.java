/*
 * A table-tree viewer handles RSE resource events 81 and 82 itself and passes every other event
 * type to its superclass. For event 82 it snapshots which items under the event's parent are shown
 * and expanded into a StateTree, on the calling thread. A background Job then re-queries children,
 * descending only where the snapshot had children. The Job posts the resulting tree back through
 * Display.asyncExec, where ShowChildrenInTree rebuilds the items and re-expands them.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.internal.ui.view.SystemTableTreeView;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

public class RemoteViewer extends SystemTableTreeView
{
	
	/**
	 * Runs off the UI thread and reads only the snapshot, never the widgets.
	 */
	private class StateTreeQueryJob extends Job {		
		
		private StateTree _stateTree = null;
		
		public StateTreeQueryJob(StateTree stateTree) {
			super(ProjectsUIResources.RECONCILE_VIEWER_REFRESHING_REMOTE_RESOURCES);
			_stateTree = stateTree;
		}
		
		protected IStatus run(IProgressMonitor monitor) {
			
			Object parent = _stateTree.getData();
			
			// The result root keeps the snapshot root's element so the UI step can find the same
			// item again.
			StateTree resultTree = new StateTree(null, parent);			
			createResultTree(resultTree, _stateTree.getChildren(), monitor);
			
			ShowChildrenInTree runnable = new ShowChildrenInTree(resultTree);
			// Widgets may only be touched on the UI thread, so rebuilding the items is handed to
			// asyncExec.
			Display.getDefault().asyncExec(runnable);			
			return Status.OK_STATUS;
			
		}
		
		/**
		 * Each newly fetched child that matches a snapshot node with children is fetched again,
		 * recursively. Example: snapshot A{A1}, B{} and a fetch returning A, B, C re-query only A,
		 * while B and C stay leaves.
		 */
		protected void createResultTree(StateTree treeParent, List<StateTree> oldStateChildren, IProgressMonitor monitor) {
			
			//get refreshed children
			Object parent = treeParent.getData();						
			Object[] newChildren = getChildren(parent, monitor);
			
			for (int i = 0; i < newChildren.length; i++) {
				
				//create stateTree
				Object child = newChildren[i];
				StateTree childTree = new StateTree(treeParent, child);
				treeParent.addChild(childTree); 	
				
				//find same stateTree in oldStateChildren
				StateTree oldChildTree = findStateTree(child, oldStateChildren);
				if (oldChildTree != null){
				
					if (oldChildTree.hasChildren()) {
						createResultTree(childTree, oldChildTree.getChildren(), monitor);
					}
				}
			}
		}
		
		private StateTree findStateTree(Object child, List<StateTree> oldStateChildren) {
			for (int j = 0; j < oldStateChildren.size(); j++) {
				StateTree oldChildTree = oldStateChildren.get(j);
				Object oldChild = oldChildTree.getData();
				// The first node whose element is identical or equal to the child wins.
				if (child == oldChild || child.equals(oldChild)) {
					return oldChildTree;
				}
			}
			return null;
		}
		
		protected ISystemViewElementAdapter getAdapter(Object object) {
			// The object must be IAdaptable; the cast is unchecked.
			ISystemViewElementAdapter adapter = (ISystemViewElementAdapter) ((IAdaptable) object).getAdapter(ISystemViewElementAdapter.class);
			return adapter;
		}

		protected Object[] getChildren(Object parent, IProgressMonitor monitor) {
			ISystemViewElementAdapter adapter = getAdapter(parent);			
			Object[] children = adapter.getChildren((IAdaptable)parent, monitor);		
			// The viewer's filter step is applied, so children the viewer would hide are dropped
			// from the result tree as well.
			return filter(children);
		}
		
	}
	
	/**
	 * Holds one element and its child nodes. The same shape serves for both the snapshot of
	 * expanded items and the re-queried result.
	 */
	private class StateTree {
		
		private StateTree _parent;
		private Object _data;
		private List<StateTree> _children;
		
		public StateTree(StateTree parent, Object data) {
			_data = data;
			_children = new ArrayList<StateTree>();			
		}
		
		public Object getData() {
			return _data;
		}
		public boolean hasChildren(){
			// True only when child nodes were recorded. For snapshots, that means the item was
			// expanded with items under it.
			if(_children.size()>0){				
				return true;
			}
			return false;
		}
		public void addChild(StateTree child){
			_children.add(child);
		}
		
		public List<StateTree> getChildren(){
			return _children;
		}
	}
	

	/**
	 * Runs on the UI thread and replaces the items under the refreshed parent with those in the
	 * result tree.
	 */
	private class ShowChildrenInTree implements Runnable {
		
		private StateTree _newStateTree = null;
		
		public ShowChildrenInTree(StateTree newStateTree) {
			_newStateTree = newStateTree;
		}		
		
		public void run() {
			
			Object parent = _newStateTree.getData();
			
			// If the parent no longer has an item when this runs, nothing is changed.
			Widget w = internalFindItem(null, parent);
			if (w != null) {
			
				//remove old children
				removeOldChildren(w);
						
				List<StateTree> children = _newStateTree.getChildren();	
				
				if (w instanceof TreeItem){
					setExpanded((TreeItem)w, true);
				}
				
				//create children
				createTreeItems(w, children);
				
				// Refreshes the parent item's own label and image after its children are rebuilt.
				updateItem(w, parent);
			}

		}
		
		protected void removeOldChildren(Widget w) {
		
			if (w instanceof Tree){
				((Tree)w).removeAll();
			} else {
				((TreeItem)w).removeAll();
			}				
		}
		
		protected void createTreeItems(Widget w, List<StateTree> children) {
			
			for (int i=0; i<children.size(); i++){
			
				StateTree childTree = children.get(i);
				
				Object element = childTree.getData();
				if (element != null){
					
					// Each item is created at index i, so sibling order follows the result tree.
					createTreeItem(w, element, i);
							
					if (childTree.hasChildren()){
						
						Widget cw = internalFindItem(w, element);
						if (cw != null) {
							if (cw instanceof TreeItem){
								// Expanding and clearing the new item makes it hold only the
								// result tree's children below.
								setExpanded((TreeItem)cw, true);
								((TreeItem)cw).removeAll();
							}							
							
							List<StateTree> subchildren = childTree.getChildren();
							
							//create its children
							createTreeItems(cw, subchildren);
							
							updateItem(cw, element);
						}
						
					}
				}
			}
						
		}
		
		/**
		 * A null widget searches the whole viewer. Otherwise only direct children are searched, by
		 * identity (==) rather than equals, from last to first.
		 */
		private Widget internalFindItem(Widget w, Object element) {
			if (w == null){
				return findItem(element);
			}				
			
			TreeItem[] items = null;
			if (w instanceof TreeItem){
				TreeItem ti = (TreeItem)w;
				items = ti.getItems();
			} else if (w instanceof Tree){
				Tree tree = (Tree)w;
				items = tree.getItems();
			}
			if (items != null){
			
				for (int i=items.length-1; i>=0; i--){
					TreeItem item = items[i];
				
					if (item.getData() == element){
						return item;
					}	
				}
			}	
			return null;	
		}
	}

	
	public RemoteViewer(Tree tableTree, ISystemMessageLine msgLine, boolean useSmartRefresh) 
	{
		super(tableTree, msgLine);
		_useSmartRefresh = useSmartRefresh;

	}

	/**
	 * For adapters to fire events such as resource add or remove, specifying children,
	 *  they must fire an ISystemResourceChangeEvent.
	 * This is the reciprocal in that a handler of said event calls this to refresh the
	 *  tree.
	 * @see ISystemResourceChangeEvents
	 * @see ISystemResourceChangeEvent
	 */
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
		int eventType = event.getType();
		
		// event types 82 and 81 are the reconcile refresh events handled by this viewer
		boolean handleEventHere = (eventType == 82 || 
				eventType == 81);
		
		// Event types other than 81 and 82 keep the superclass handling.
		if (!handleEventHere) {
			super.systemResourceChanged(event);
			return;
		}
			
		if (eventType == 81){					
			return; //ignore completely for remote projects
		}
		
		try{	  	
		  	Tree tree = getTree();
		  	// A disposed tree disposes this viewer and stops. An exception in this check is
		  	// printed and handling goes on.
		  	boolean isDisposed = tree.isDisposed();
		  	if (isDisposed){
		  		dispose();
		  		return;
		  	}
		} catch (Exception e){e.printStackTrace();}
			
		Object parent = event.getParent();
	
		// Only a parent currently shown in the viewer is refreshed; otherwise the event has no
		// effect.
		Widget w = findItem(parent);
	  	if (w != null){			
			smartRefresh(w, parent);
		}
	}
	
	
	/**
	 * For remote events, like remote system deleted or renamed,
	 *  we need to refresh the affected item as it could be the child of a currently
	 *  collapsed remote system.
	 * @see ISystemResourceEvents
	 * @see ISystemResourceChangeEvent
	 */
  	public void systemRemoteResourceChanged(ISystemRemoteChangeEvent event)
  	{
  		//refresh only when the viewer has an input
  		if (this.getInput() != null)
  		   super.systemRemoteResourceChanged(event);  		  		
	}

 	protected void smartRefresh(Widget w, Object parent) {
		
		// The snapshot must be taken here on the UI thread, because the Job reads only the
		// snapshot.
		StateTree stateTree = createStateTree(null, w);
		StateTreeQueryJob job = new StateTreeQueryJob(stateTree);
		job.schedule();				
				
	}
 	
	/**
	 * A Tree records all its top-level items, but a TreeItem records children only when expanded.
	 * Example: a tree with expanded A holding A1 and collapsed B gives root{A{A1}, B{}}.
	 */
	protected StateTree createStateTree(StateTree parent, Widget w) {
	
		StateTree result = new StateTree(parent, w.getData());
		if (parent != null) {
			parent.addChild(result);
		}
		TreeItem[] children = null;
		if (w instanceof Tree){
			children = ((Tree)w).getItems();

		} else if (((TreeItem)w).getExpanded()){
			children = ((TreeItem)w).getItems();
		}	
		
		if (children != null && children.length > 0){
			for (int i=0; i<children.length; i++) {
				TreeItem child = children[i];
				createStateTree(result, child);
			}
			return result;
		} else {
			//is not expanded or has no children
			return result;	
		}		
	}

	/**
	 * Set from the constructor's useSmartRefresh argument.
	 */
	private boolean _useSmartRefresh = false;
	
}
