/*
 * Variant of the flow outline whose tree drops the parent page's empty-label root and each node's
 * screen child, and whose context menu offers only the next-node editor. It hides the parent's
 * objectWrapper field and its inner FlowTreeObjectWrapper with its own. It also repeats setFlow,
 * so the rebuild goes through this class's wrapper. Selection, refresh and property handling match
 * the parent's. treeMap and outline are the fields set up by the parent constructor.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.SequenceNode;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class FlowOutlinePage2 extends FlowOutlinePage {

public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final boolean debug = false;
	/**
	 * This initialiser runs after the parent constructor has created treeMap, so the map passed
	 * here is non-null. The parent's own objectWrapper is not used by this class's setFlow.
	 */
	protected FlowTreeObjectWrapper objectWrapper = new FlowTreeObjectWrapper(treeMap);
	
	/**
	 * Same steps as the parent's setFlow, but here the objectWrapper reference resolves to this
	 * class's field, so the flatter tree is built.
	 */
	public void setFlow(ArrayList newFlow, Object selected){
		flowNodes = newFlow;
		if(getTreeViewer() != null && flowNodes != null){
			// Cleared first, because the rebuild registers the new tree objects.
			treeMap.clear();
			DataTreeObject input = objectWrapper.wrapObject(flowNodes, null);
			getTreeViewer().setInput(input);
			if(selected != null){
				// Only objects registered during the rebuild are found; a selection that was not
				// registered falls back to expanding one level.
				Object treeObj = treeMap.get(selected);
				if(treeObj != null){
					setSelection(new StructuredSelection(treeObj));
				} else {
					getTreeViewer().setAutoExpandLevel(1);
					getTreeViewer().expandToLevel(1);
				}
			} else {
				getTreeViewer().setAutoExpandLevel(1);
				getTreeViewer().expandToLevel(1);
			}
		}
	}
	
	public void setFlow(ArrayList newFlow){
		setFlow(newFlow, null);
	}
	
	/**
	 * Sets up the TreeViewer's content and label providers, adds sorting and
	 * attaches the context menu.
	 * @see org.eclipse.jface.viewers.ContentViewer#setLabelProvider(IBaseLabelProvider)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);	
		TreeViewer viewer = getTreeViewer();
		
		provider = new FlowTreeItemProvider();
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);

		viewer.setSorter(new FlowOutlineViewSorter());
		Tree cTree = viewer.getTree();
		cTree.getItems();
		Menu subMenu = new Menu(cTree);
			
		// Unlike the parent page, this menu offers only next-node sets, so next-screen sets cannot
		// be edited from here.
		subMenu.addMenuListener(new MenuAdapter(){
			public void menuShown(MenuEvent e){
				MenuItem[] oldItems = ((Menu)e.widget).getItems();
				for(int i=0; i<oldItems.length; i++){
					// Old items are disposed so each showing starts from an empty menu.
					oldItems[i].dispose();
				}
				StructuredSelection sel = (StructuredSelection) outline.getSelection();
				if(sel == null || sel.isEmpty()) return;
				Object selected = sel.getFirstElement();
				if(selected instanceof DataTreeObject){
					selected = ((DataTreeObject)selected).getData();
				}
				if (selected instanceof NextNodesWrapper){
					Vector nextNodes = ((NextNodesWrapper)selected).getNodes();
					if(nextNodes != null && !nextNodes.isEmpty()){
						MenuItem item = new MenuItem(subMenu, SWT.CASCADE);
						item.setText("Modify Next Node Sets");
						item.addSelectionListener(new SelectionAdapter(){

							public void widgetSelected(SelectionEvent e) {
								// The selection is read again at click time.
								StructuredSelection sel = (StructuredSelection) outline.getSelection();
								if(sel == null || sel.isEmpty()) return;
								Object selected = sel.getFirstElement();
								Object selObj = selected;
								if(selected instanceof DataTreeObject){
									selected = ((DataTreeObject)selected).getData();
								}
								if(selected instanceof NextNodesWrapper){
									// The dialog edits a copy of the successor list.
									ArrayList nextNodeLabels = new ArrayList(((NextNodesWrapper)selected).getNodes());
									Shell owningShell = item.getParent().getShell();
									// The parent of the next-nodes tree object holds the owning
									// node, as built by wrapObject(SequenceNode) below.
									FlowNode fNode = (FlowNode)((DataTreeObject)((DataTreeObject) selObj).getParent()).getData();
									NextNodesSetModifier modifier = new NextNodesSetModifier(owningShell);
									ArrayList newScreens = modifier.modify(fNode.getName(),nextNodeLabels);
									// A non-null result rebuilds the tree with fNode selected
									// again.
									if(newScreens != null){
										setFlow(flowNodes, fNode);
									}
								}
							}
							
						});
					}
				}
			}
		});
		cTree.setMenu(subMenu);
	}
	
	public void dispose() {
		return;
	}
	
	/**
	 * Swaps a model object for its tree object through treeMap, makes that item the only expanded
	 * one, then selects and reveals it.
	 */
	public void setSelection(ISelection selection) {
		if(selection instanceof StructuredSelection){
			Object selObj = ((StructuredSelection)selection).getFirstElement();
			if(!(selObj instanceof DataTreeObject)){
				selObj = treeMap.get(selObj);
				if(selObj != null) selection = new StructuredSelection(selObj);
			}
			if(selObj != null){
				getTreeViewer().setExpandedElements(new Object[] {selObj});
			}
		}
		getTreeViewer().setSelection(selection, true);
	}
	
	/**
	 * Accepts a tree object or a model object, ignores unknown ones, and relabels without
	 * rebuilding the children.
	 */
	public void refresh(Object element){
		Object treeObj = element;
		if(!(treeObj instanceof DataTreeObject)){
			treeObj = treeMap.get(element);
		}
		if(treeObj == null)return;
		getTreeViewer().setExpandedState(treeObj, true);
		getTreeViewer().update(treeObj, null);
	}
	
	public void propertyChange(PropertyChangeEvent arg0) {
		Object source = arg0.getSource();
		refresh(source);
	}
	
	/**
	 * Builds the flatter tree: a root holding the list itself, then a FlowNodesWrapper, then one
	 * subtree per node.
	 */
	public class FlowTreeObjectWrapper extends DialogTreeObjectWrapper {
		
		public FlowTreeObjectWrapper(Hashtable treeMap) {
			super(treeMap);
		}
		
		public DataTreeObject wrapObject(ArrayList flowList, Object parent) {
			
			// The parent argument is ignored, so the list-holding root never has a parent.
			DataTreeObject returnValue = new DataTreeObject(flowList, null);
			
			DataTreeObject flowNodeListTree = returnValue;
			
			flowNodeListTree.setChildren(new Object[]{wrapObject(new FlowNodesWrapper(flowList), flowNodeListTree)});
	
			//not a map, do not put in registry
			return returnValue;
		}
		
		public DataTreeObject wrapObject(FlowNodesWrapper nodeList, Object parent) {
			DataTreeObject returnValue = new DataTreeObject(nodeList, parent);
			ArrayList nodes = nodeList.getNodes();
			Object[] children = new Object[nodes.size()];
			for( int i=0; i < nodes.size(); i++){
				children[i] = wrapObject((SequenceNode)nodes.get(i), returnValue);
			}
			returnValue.setChildren(children);
			
			//not a map, do not put in registry
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
		
		/**
		 * Generic overload that sends ScreenDialog and Hashtable data to the overloads for those
		 * types and wraps anything else as a leaf. Null data is reported and still wrapped as a
		 * leaf, because null fails both instanceof checks.
		 */
		public DataTreeObject wrapObject(Object data, Object parent) {
			if(data == null){
				System.out.println("TRYING TO WRAP A NULL OBJ");
				Thread.dumpStack();
			}
			if(data instanceof ScreenDialog){
				return wrapObject((ScreenDialog)data, parent);
			} else if (data instanceof Hashtable) {
				return wrapObject((Hashtable)data, parent);
			} else {
				DataTreeObject returnValue = new DataTreeObject(data, parent);
				if(returnValue == null) Thread.dumpStack();
				return returnValue;
			}
		}
		
		/**
		 * A FlowNode gets two children, actions then next nodes; any other node gets only next
		 * nodes. For example, a FlowNode with null actions and one successor gets a "No Actions"
		 * leaf and a next-nodes item with one child.
		 */
		public DataTreeObject wrapObject(SequenceNode node, Object parent) {
			
			DataTreeObject returnValue = new DataTreeObject(node, parent);
			
			DataTreeObject nextNodes = wrapObject(new NextNodesWrapper(node.getNextNodes()), returnValue);
			
			if(node instanceof FlowNode){
				// the screen is wrapped but not shown as a child
				wrapObject(((FlowNode)node).getScreen(), returnValue);
				DataTreeObject actions = null;
				if(((FlowNode)node).getActions() != null)
					actions = wrapObject(((FlowNode)node).getActions(), returnValue);
				else
					actions = wrapObject("No Actions", returnValue);
				returnValue.setChildren(new DataTreeObject[]{actions, nextNodes});
			} else {
				returnValue.setChildren(new DataTreeObject[]{nextNodes});
			}	
	
			// Maps the node to its tree object in myMap; the list and wrapper overloads here do
			// not register anything.
			myMap.put(node, returnValue);
			
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
		
		public DataTreeObject wrapObject(NextNodesWrapper nodeList, Object parent) {
			DataTreeObject returnValue = new DataTreeObject(nodeList, parent);
			Vector nodes = nodeList.getNodes();
			DataTreeObject[] children = new DataTreeObject[nodes.size()];
			for( int i=0; i < nodes.size(); i++){
				// Each successor is wrapped as a NextNode, not as a SequenceNode, so its subtree
				// is not repeated under every predecessor.
				NextNode nextNode = new NextNode((SequenceNode)nodes.get(i));
				children[i] = wrapObject(nextNode, returnValue);
			}
			returnValue.setChildren(children);
			
			//not a map, do not put in registry
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
	}

}
