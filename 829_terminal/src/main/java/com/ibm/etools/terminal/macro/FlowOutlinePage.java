/*
 * Shows a flow of sequence nodes as an outline tree and lets the user edit a node's successor set,
 * or a screen's next-screen set, from a context menu. setFlow rebuilds the whole tree: it clears
 * treeMap, has the inner FlowTreeObjectWrapper turn the node list into DataTreeObject wrappers,
 * and hands the root to the TreeViewer. treeMap is shared with the wrapper through its constructor
 * and maps model objects to their tree objects, so setSelection, refresh and propertyChange accept
 * plain model objects. createControl must run before setFlow does anything, because setFlow builds
 * nothing while there is no TreeViewer.
 */
package com.ibm.etools.terminal.macro;

import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.SequenceNode;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.util.IPropertyChangeListener;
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
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class FlowOutlinePage extends ContentOutlinePage implements IPropertyChangeListener {

public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Serves as both content and label provider; it is created in createControl, so it stays null
	 * until then.
	 */
	protected DialogTreeItemProvider provider = null;

	protected FlowTreeObjectWrapper objectWrapper;
	protected ArrayList flowNodes;
	protected static final boolean debug = false;
	/**
	 * Set to this page in the constructor, so the anonymous menu listeners can call getSelection
	 * on the page.
	 */
	protected FlowOutlinePage outline;
	/**
	 * Lookup from model object to DataTreeObject. It is emptied at the start of each setFlow, so
	 * entries from a previous tree are dropped.
	 */
	protected Hashtable treeMap;
	
	public FlowOutlinePage(){
		super();
		outline = this;
		treeMap = new Hashtable();
		// treeMap must exist before this line, because the wrapper is handed the same map
		// instance.
		objectWrapper = new FlowTreeObjectWrapper(treeMap);
	}
	
	/**
	 * Rebuilds the tree from newFlow, then either selects selected or expands one level. The list
	 * is stored even when no viewer exists yet, but nothing is built then. For example, after a
	 * screen's next screens are edited, the caller passes that MacroScreen; if the rebuild
	 * registered it in treeMap, its new tree object is selected, otherwise the tree just shows its
	 * first level.
	 */
	public void setFlow(ArrayList newFlow, Object selected){
		flowNodes = newFlow;
		if(getTreeViewer() != null && flowNodes != null){
			// Cleared before wrapping, since the wrapper refills the map with the new tree
			// objects.
			treeMap.clear();
			DataTreeObject input = objectWrapper.wrapObject(flowNodes, null);
			getTreeViewer().setInput(input);
			if(selected != null){
				// selected is a model object, so it is found only if the rebuild registered it.
				Object treeObj = treeMap.get(selected);
				if(treeObj != null){
					setSelection(new StructuredSelection(treeObj));
				} else {
					// setAutoExpandLevel also governs later inputs, while expandToLevel applies
					// the level to the tree just set.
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
		
		// A single provider instance supplies both the children and the labels.
		provider = new FlowTreeItemProvider();
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);

		viewer.setSorter(new FlowOutlineViewSorter());
		Tree cTree = viewer.getTree();
		cTree.getItems();
		// The menu is built once, and its items are rebuilt each time it is shown so they match
		// the current selection.
		Menu subMenu = new Menu(cTree);
			
		subMenu.addMenuListener(new MenuAdapter(){
			public void menuShown(MenuEvent e){
				// Items from the previous showing are disposed first, so entries never pile up.
				MenuItem[] oldItems = ((Menu)e.widget).getItems();
				for(int i=0; i<oldItems.length; i++){
					oldItems[i].dispose();
				}
				StructuredSelection sel = (StructuredSelection) outline.getSelection();
				if(sel == null || sel.isEmpty()) return;
				Object selected = sel.getFirstElement();
				// Tree elements are DataTreeObjects, so the menu decides on the model object each
				// one wraps.
				if(selected instanceof DataTreeObject){
					selected = ((DataTreeObject)selected).getData();
				}
				if(selected instanceof DialogTreeObjectWrapper.NextScreensWrapper){
					EList nextScreens = ((DialogTreeObjectWrapper.NextScreensWrapper)selected).getScreens();
					// No item is added when there are no screens, which leaves the menu empty.
					if(nextScreens != null && !nextScreens.isEmpty()){
						MenuItem item = new MenuItem(subMenu, SWT.CASCADE);
						item.setText("Modify Next Screen Sets");
						item.addSelectionListener(new SelectionAdapter(){
							public void widgetSelected(SelectionEvent e) {
								// The selection is read again at click time instead of being
								// captured when the menu was shown.
								StructuredSelection sel = (StructuredSelection) outline.getSelection();
								if(sel == null || sel.isEmpty()) return;
								Object selected = sel.getFirstElement();
								Object selObj = selected;
								if(selected instanceof DataTreeObject){
									selected = ((DataTreeObject)selected).getData();
								}
								if(selected instanceof DialogTreeObjectWrapper.NextScreensWrapper){
									// The modifier works on a copy, so the screen's own list
									// changes only through the eSet below.
									ArrayList nextScreens = new ArrayList(((DialogTreeObjectWrapper.NextScreensWrapper)selected).getScreens());
									Shell owningShell = item.getParent().getShell();
									// The parent of the next-screens tree object holds the
									// MacroScreen it belongs to.
									MacroScreen mScreen = (MacroScreen)((DataTreeObject)((DataTreeObject) selObj).getParent()).getData();
									NextScreensSetModifier modifier = new NextScreensSetModifier(owningShell);
									ArrayList newScreens = modifier.modify(mScreen.getName(),nextScreens);
									// A null result means the user made no change. Otherwise the
									// list is written back through EMF's reflective eSet, and the
									// tree is rebuilt with the screen selected.
									if(newScreens != null){
										mScreen.eSet(IBMTerminalPackage.eINSTANCE.getMacroScreen().getEStructuralFeature(4), newScreens);
										setFlow(flowNodes, mScreen);
									}
								}
							}
						});
					}
				} else if (selected instanceof NextNodesWrapper){
					Vector nextNodes = ((NextNodesWrapper)selected).getNodes();
					if(nextNodes != null && !nextNodes.isEmpty()){
						MenuItem item = new MenuItem(subMenu, SWT.CASCADE);
						item.setText("Modify Next Node Sets");
						item.addSelectionListener(new SelectionAdapter(){

							public void widgetSelected(SelectionEvent e) {
								StructuredSelection sel = (StructuredSelection) outline.getSelection();
								if(sel == null || sel.isEmpty()) return;
								Object selected = sel.getFirstElement();
								Object selObj = selected;
								if(selected instanceof DataTreeObject){
									selected = ((DataTreeObject)selected).getData();
								}
								if(selected instanceof NextNodesWrapper){
									ArrayList nextNodeLabels = new ArrayList(((NextNodesWrapper)selected).getNodes());
									Shell owningShell = item.getParent().getShell();
									// As built by wrapObject(SequenceNode), the parent of the
									// next-nodes tree object holds the owning node.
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
	 * Accepts either tree objects or model objects. A model object given as the first element is
	 * swapped for its tree object through treeMap; an unknown one leaves the selection as given.
	 * setExpandedElements makes the selected item the only expanded element, and then the item is
	 * selected and revealed.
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
	 * Relabels and expands the tree item for element, which may be a tree object or a model
	 * object; unknown elements are ignored. update changes only the label, not the children, so
	 * structural changes need setFlow.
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
	
	/**
	 * The event source is taken as the changed model object and passed to refresh.
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		Object source = arg0.getSource();
		refresh(source);
	}
	
	/**
	 * Builds the DataTreeObject tree for a flow. The shape is: a root with an empty-string label,
	 * then a child holding the list, then a FlowNodesWrapper, then one subtree per node.
	 */
	public class FlowTreeObjectWrapper extends DialogTreeObjectWrapper{

		public FlowTreeObjectWrapper(Hashtable treeMap) {
			super(treeMap);
		}
		
		public DataTreeObject wrapObject(ArrayList flowList, Object parent) {
			
			// parent becomes the root's parent, and the root's data is the empty string.
			DataTreeObject returnValue = new DataTreeObject("", parent);
			
			DataTreeObject flowNodeListTree = new DataTreeObject(flowList, returnValue);
			returnValue.setChildren(new Object[]{flowNodeListTree});
			// The list level has a single child, the FlowNodesWrapper, and its children are the
			// nodes themselves.
			flowNodeListTree.setChildren(new Object[]{wrapObject(new FlowNodesWrapper(flowList), flowNodeListTree)});
	
			//not a map, do not put in registry
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
		
		public DataTreeObject wrapObject(FlowNodesWrapper nodeList, Object parent) {
			DataTreeObject returnValue = new DataTreeObject(nodeList, parent);
			ArrayList nodes = nodeList.getNodes();
			// Children keep list order, and an empty list gives the wrapper an empty child array.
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
		 * A FlowNode gets three children, in this order: its screen, its actions (or a "No
		 * Actions" leaf when getActions is null), then its next nodes. Any other SequenceNode gets
		 * only the next-nodes child. For example, a FlowNode with two successors yields three
		 * children, and the last one holds two NextNode entries.
		 */
		public DataTreeObject wrapObject(SequenceNode node, Object parent) {
			
			DataTreeObject returnValue = new DataTreeObject(node, parent);
			
			DataTreeObject nextNodes = wrapObject(new NextNodesWrapper(node.getNextNodes()), returnValue);
			
			if(node instanceof FlowNode){
				DataTreeObject screen = wrapObject(((FlowNode)node).getScreen(), returnValue);
				DataTreeObject actions = null;
				if(((FlowNode)node).getActions() != null)
					actions = wrapObject(((FlowNode)node).getActions(), returnValue);
				else
					actions = wrapObject("No Actions", returnValue);
				returnValue.setChildren(new DataTreeObject[]{screen, actions, nextNodes});
			} else {
				returnValue.setChildren(new DataTreeObject[]{nextNodes});
			}	
	
			// Maps the node to its tree object in myMap. In this class, only this overload
			// registers anything.
			myMap.put(node, returnValue);
			
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
		
		public DataTreeObject wrapObject(NextNodesWrapper nodeList, Object parent) {
			DataTreeObject returnValue = new DataTreeObject(nodeList, parent);
			Vector nodes = nodeList.getNodes();
			DataTreeObject[] children = new DataTreeObject[nodes.size()];
			for( int i=0; i < nodes.size(); i++){
				// Each successor is wrapped as a NextNode, so it goes through a different overload
				// than wrapObject(SequenceNode) and its own subtree is not rebuilt here.
				NextNode nextNode = new NextNode((SequenceNode)nodes.get(i));
				children[i] = wrapObject(nextNode, returnValue);
			}
			returnValue.setChildren(children);
			
			//not a map, do not put in registry
			if(returnValue == null) Thread.dumpStack();
			return returnValue;
		}
	}
	
	/**
	 * Typed holder for a node's successors; the context menu tests for this type.
	 */
	public class NextNodesWrapper {
		private Vector nodes;
		public NextNodesWrapper(Vector nodeList){
			nodes = nodeList;
		}
		public Vector getNodes() {
			return nodes;
		}
		public void setNodes(Vector nodes) {
			this.nodes = nodes;
		}
	}

	/**
	 * Link to a successor node, kept as a type separate from SequenceNode so it is not wrapped as
	 * a full node subtree.
	 */
	public class NextNode {
		private SequenceNode node;
		public NextNode(SequenceNode node) {
			this.node = node;
		}
		public void setNode(SequenceNode node) {
			this.node = node;
		}
		public SequenceNode getNode() {
			return node;
		}
		
	}

	/**
	 * Typed holder for the top-level node list, so the call dispatches to the overload that wraps
	 * each node.
	 */
	public class FlowNodesWrapper {
		private ArrayList nodes;
		public FlowNodesWrapper(ArrayList nodeList){
			nodes = nodeList;
		}
		public ArrayList getNodes() {
			return nodes;
		}
		public void setNodes(ArrayList nodes) {
			this.nodes = nodes;
		}
	}
	
}
