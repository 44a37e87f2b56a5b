package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.ISelectionManager;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.compatibility.CompatibilitySelectionMediator;
import com.ibm.etools.rpe.internal.compatibility.DummyRange;
import com.ibm.etools.rpe.internal.properties.RPEEditorNavigationProvider;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightContributor;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightManager;
import com.ibm.etools.rpe.internal.util.Debug;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.util.JsLoader;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CaretEvent;
import org.eclipse.swt.custom.CaretListener;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public class SelectionManager implements ISelectionManager {
	// The last selected node. 
	private Node lastSelectedNode;
	
	private List<Node> selectedNodeList;
	
	// True if selection is changing. 
	private boolean selectionChangeInProgress = false;
	
	// True if updates should be suspended. 
	private boolean updatesSuspended = false;

	// Should the editor ignore caret position update events?
	private boolean ignoreCaretChanges = false;
	
	private DesignPaneController designPaneController;
	
	// Bounding rectangles of nodes, keyed by node id
	private Map<String, Rectangle> targetRectangles;
	
    /** End offset of the region found at the last caret position. */
    private int offsetEnd = 0;
    
    /** True while a key has been pressed in the source editor and the caret has not moved since. */
    public boolean keyDown = false;

	/**
	 * Creates a new selection manager.
	 * 
	 * @param pDesignPaneController the design pane controller
	 */
	public SelectionManager(DesignPaneController pDesignPaneController) {
		designPaneController = pDesignPaneController;
		selectedNodeList = new ArrayList<Node>();
		targetRectangles = new HashMap<String, Rectangle>();
		registerUIListeners();
	}
	
	public Node getLastSelectedNode(){
		return lastSelectedNode;
	}
	
	public List<Node> getSelectedNodes() {
		return selectedNodeList;
	}
	
	/**
	 * @see com.ibm.etools.rpe.ISelectionManager#setSelectedNode(org.w3c.dom.Node)
	 */
	public void setSelectedNode(Node node) {
		// call the helper method which expects more parameters, 
		// with some default values
		setSelectedNode(node, true, false, false);
	}
	
	/**
	 * Set to 'true' if you want the editor to ignore caret position update 
	 * events. This is needed, if other parts of the UI programmatically 
	 * update the caret position in the source code editor. 
	 * In this case, ignoring the resulting caret position change event
	 * makes sense, since it should not change the currently selected node 
	 * (to avoid unwanted 'loops') 
	 * 
	 * @param ignoreCaretChanges true to instruct the editor to ignore 
	 * caret position changes that would be triggered by the code editor
	 */
	public void setIgnoreCaretChanges(boolean ignoreCaretChanges) {
		this.ignoreCaretChanges = ignoreCaretChanges;
	}
	
	/**
	 * @see com.ibm.etools.rpe.ISelectionManager#notifyPosition(int, int, int, int, java.lang.String)
	 */
	public void notifyPosition(int x, int y, int width, int height, String vizid) {
		Debug.trace(
			"[pos] node position for " +
					vizid + ":\n" +
					"   " + x + ", " +
					y + ", " +
					width + ", " +
					height + "", "position");
		
		// A later report for the same id replaces the earlier rectangle.
		targetRectangles.put(vizid, new Rectangle(x, y, width, height));
	} 
	
	/**
	 * Returns the bounding rectangle of a previously selected node. If the 
	 * requested node has not been selected, <code>null</code> will be returned.
	 *  
	 * @param nodeId the id of the selected node 
	 * 
	 * @return the bounding rectangle 
	 */
	public Rectangle getBoundingRectangle(String nodeId) {
		return targetRectangles.get(nodeId);
	}
	
	/**
	 * @see com.ibm.etools.rpe.ISelectionManager#setSelectedNodes(java.util.List)
	 */
	public void setSelectedNodes(List<Node> selection) {
		ISelection iselection = new StructuredSelection(selection);
		setSelectedNodes(iselection);
	}
	
	/**
	 * @see com.ibm.etools.rpe.ISelectionManager#setSelectedNodes(org.eclipse.jface.viewers.ISelection)
	 */
	public void setSelectedNodes(ISelection selection) {
		Object obj = null;
		Node nextNode = null;
		int nodeCount = 0;
		Iterator nodeIter = ((IStructuredSelection)selection).iterator();

		while (nodeIter.hasNext()) {
			obj = nodeIter.next();

			if (obj instanceof Node) {
				nodeCount++;

				nextNode = (Node)obj;

				// The first node in the incoming selection replaces the old list and the rectangle
				// cache, and becomes the anchor. Later nodes are appended once each.
				if (nodeCount == 1) {
					selectedNodeList.clear();
					// make sure we start with fresh bounding rectangles too
					targetRectangles.clear(); 
					
					selectedNodeList.add(nextNode);
					lastSelectedNode = nextNode;
				}
				else {
					if (!selectedNodeList.contains(nextNode)) {
						selectedNodeList.add(nextNode);
					}
				}
			}
		}

		// An empty selection, or one with no Node objects, leaves the list unchanged, but the
		// refresh steps below still run.
		if (nodeCount > 0) { 
			try {
				selectionChangeInProgress = true;
				designPaneController.getDesignPane().getEditor().getSelectionProvider().setSelection(new StructuredSelection(selectedNodeList));
				
				if (!updatesSuspended) {

					designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new StructuredSelection(selectedNodeList));
				}
				
				pushSelectionToLegacyMediator();
			}
			finally {
				selectionChangeInProgress = false;
			}
		}

		if (!updatesSuspended && (nodeCount == 1)) {
		    
			// The cast assumes every selected node is an IDOMNode that carries source offsets.
			IDOMNode textSelectNode = (IDOMNode) lastSelectedNode;
			// Caret changes are ignored only around this programmatic move, so it does not loop
			// back into setSelectedNode.
			setIgnoreCaretChanges(true); 
			designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new TextSelection(textSelectNode.getStartOffset(), 0));
			setIgnoreCaretChanges(false);
		}
		
		designPaneController.getTextEditor().finishEditing(true);
		
		designPaneController.getScrollManager().scrollIntoView(lastSelectedNode);
		
		designPaneController.getToolbarManager().show();
		
		SmartHighlightManager.getInstance().clear(designPaneController.getDesignPane().getEditor());
		
		designPaneController.gatherPositionsAndRepaint();
		
		// Update the editor's menu actions for the new selection
		((RPEEditorActionBarContributor)designPaneController.getDesignPane().getEditor().getEditorSite().getActionBarContributor()).setMenuActions();
		
		// Need to create dirty flag on this navigation bar for update it.
		forceNavigationUpdate();
	}
	
	/**
	 * Pushes the current selection to the legacy mediator, so that legacy 
	 * components (dialogs, etc) operate on the selected node. 
	 * If this is not done, the legacy components will operate on the wrong node.
	 */
	private void pushSelectionToLegacyMediator() {
		HTMLEditDomain domain = (HTMLEditDomain) designPaneController.getDesignPane().getEditor().getAdapter(HTMLEditDomain.class);
	    HTMLSelectionMediator mediator = domain.getSelectionMediator();

	    // The mediator receives a collapsed range at offset 0 of the first selected node only.
	    // Callers must keep the list non-empty.
	    Node node = selectedNodeList.get(0);
	    DummyRange r = new DummyRange();
	    r.setStart(node, 0);
	    r.setEnd(node, 0);
		
		((CompatibilitySelectionMediator) mediator).internalSetRange(r, node, false);
	}
	
	/**
	 * @param testNode is the node we're testing for programatic validity.
	 * @return true if the node can be 'arrowed' to with the keyboard
	 */
    private boolean validCursorSelectNode(Node testNode) {
        boolean displayNode = true;

        if (testNode.getNodeName().compareToIgnoreCase("table") == 0)
            displayNode = false;
        else if (testNode.getNodeName().compareToIgnoreCase("tr") == 0)
            displayNode = false;
        else if (testNode.getNodeName().compareToIgnoreCase("thead") == 0)
            displayNode = false;
        else if (testNode.getNodeName().compareToIgnoreCase("tbody") == 0)
            displayNode = false;
        else if (testNode.getNodeName().compareToIgnoreCase("tfoot") == 0)
            displayNode = false;
        return displayNode;
    }
    
    /**
     * @param testNode
     * @return true if the node is contained in the rendered body 
     * of the model
     */
    private boolean nodeContainedInBody(Node testNode)
    {
    	boolean inBody = false;
    	Node bodyNode = NodeUtil.getBodyNode(testNode.getOwnerDocument());
    	Node evalNode = testNode;
    	while (evalNode != null)
    	{
    		if (evalNode == bodyNode)
    		{
    			inBody = true;
    			break;
    		}
    		evalNode = evalNode.getParentNode();
    	}
    	return inBody;
    }
	
	public void moveUp(boolean shiftRange) {
		Boolean startFound = false;
		Document doc = designPaneController.getModelContainer().getPageModel().getDocument();
		DocumentTraversal documentTraversal = (DocumentTraversal)doc;
		TreeWalker treeWalker = documentTraversal.createTreeWalker(doc, NodeFilter.SHOW_ELEMENT, null, false);
		
		// The walker shows elements only, so the TEXT_NODE tests below never match. What matters
		// is the startFound flag, which keeps the walker moving until it is just past the last
		// selected node.
		Node prevNode = treeWalker.nextNode();
		
		// Skip ahead to the node after the last selected node in the DOM
		if (prevNode != null && prevNode.isEqualNode(lastSelectedNode)) {
			startFound = true;
			prevNode = treeWalker.nextNode();
		}
		
		while (prevNode != null && (prevNode.getNodeType() == Node.TEXT_NODE || !startFound)) {
			prevNode = treeWalker.nextNode();
			if (prevNode != null && prevNode.isEqualNode(lastSelectedNode)) {
				startFound = true;
			}
		}
		
		// If there was a node after the last selected node, keep walking backwards to 
		// find the nearest node that is 'up' and closest horizontally
		if (prevNode != null) {
			Node bestMatchNode = null;
			boolean nextSibling = false;
			// The Y starts at -Integer.MAX_VALUE, but the "above the best" test only applies once
			// bestMatchNode is set, so this starting value never decides anything on its own.
			int bestMatchNodeXOffset = Integer.MAX_VALUE, bestMatchNodeY = -Integer.MAX_VALUE;
			
			// Need the X and Y of the last selected node...
			String lastSelectedNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(lastSelectedNode);
			// The rectangle comes from the cache filled by notifyPosition. It is absent unless a
			// position was reported for this node id since the cache was last cleared.
			Rectangle lastSelected = getBoundingRectangle(lastSelectedNodeId);
			
			// Only nodes contained in the rendered portion of the body element are candidates
			while (prevNode != null && nodeContainedInBody(prevNode)) {
				// A zero-sized node was found: move to its previous sibling, 
				// or back in the traversal if there is none
				if (nextSibling) {
					prevNode = treeWalker.previousSibling();
					if (prevNode == null) {
						prevNode = treeWalker.previousNode();
					}
					nextSibling = false;
				}
				// Otherwise walk up in the traversal
				else {
					prevNode = treeWalker.previousNode();
				}
				// Walk until we hit an entity (or until we run out of siblings and parents!)
				if (prevNode != null && prevNode.getNodeType() != Node.TEXT_NODE) {
					String nextNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(prevNode); 
					String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {nextNodeId});
					Object[] rect;
					try {
						rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
					}
					catch (BrowserBusyException e) {
						rect = new Object[] {};
					}
					
					// Once a node lies above the current candidate, stop looking 
					// for more candidates
					if (rect.length > 0) {
						// Rows are scanned walking backwards, so a node whose top is above the
						// best candidate's top belongs to an earlier row. Once a candidate exists,
						// clearing prevNode ends the outer loop.
						if ((((Double)rect[1]).intValue() < bestMatchNodeY) && (bestMatchNode != null)) {
							prevNode = null;
							continue;
						}
						else if (((Double)rect[2]).intValue() == 0 || ((Double)rect[3]).intValue() == 0) {
							nextSibling = true;
						}
						else			
						{
							// If the current node is up 'out of' the last selected node, then it
							// is not a valid target
							int previousNodeBottom = ((Double)rect[1]).intValue() + ((Double)rect[3]).intValue();
							
							// Some nodes are not selectable programmatically, so we need
							// to pass over non-HTML entities like table/tr/etc		
							// Is this candidate better than the best known so far? 
							if (previousNodeBottom <= lastSelected.y &&
								validCursorSelectNode(prevNode))
							{
								if (bestMatchNode == null) {
									bestMatchNode = prevNode;
									bestMatchNodeXOffset = (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()));
									bestMatchNodeY = ((Double)rect[1]).intValue();
								}
								else
								{
									// The newer candidate wins only if it is no lower and no
									// further away horizontally, and ties go to the later-visited
									// node. With the last selection at x=100, a node at x=90
									// (offset 10) replaces one at x=130 (offset 30) on the same
									// row.
									if ((bestMatchNodeY >= ((Double)rect[1]).intValue()) &&
										(bestMatchNodeXOffset >= (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()))))
									{
										bestMatchNode = prevNode;
										bestMatchNodeXOffset = (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()));
										bestMatchNodeY = ((Double)rect[1]).intValue();
									}
								}
							}
						}					
					}
				}
			}
		
			if (bestMatchNode != null) {
				this.setSelectedNode(bestMatchNode, true, shiftRange,false);
			}
		} 
	}

/**
 * Kind of analogous to moveUp(...)
 * @param shiftRange
 */
public void moveDown(boolean shiftRange) {
	Boolean startFound = false;
	Document doc = designPaneController.getModelContainer().getPageModel().getDocument();
	DocumentTraversal documentTraversal = (DocumentTraversal)doc;
	TreeWalker treeWalker = documentTraversal.createTreeWalker(doc, NodeFilter.SHOW_ELEMENT, null, false);
	
	Node nextNode = treeWalker.nextNode();
	
	if (nextNode != null && nextNode.isEqualNode(lastSelectedNode)) {
		startFound = true;	
		nextNode = treeWalker.nextNode();
	}
	
	while (nextNode != null && (nextNode.getNodeType() == Node.TEXT_NODE || !startFound)) {
		nextNode = treeWalker.nextNode();
		
		if (nextNode != null && nextNode.isEqualNode(lastSelectedNode)) {
			startFound = true;
		}	
	}
	
	if (nextNode != null) {
		Node bestMatchNode = null;
		boolean nextSibling = false;
		// The Y starts at MAX_VALUE so that any real candidate is smaller. It is only compared
		// once a best match exists.
		int bestMatchNodeXOffset = Integer.MAX_VALUE, bestMatchNodeY = Integer.MAX_VALUE;
		
		String lastSelectedNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(lastSelectedNode);
		Rectangle lastSelected = getBoundingRectangle(lastSelectedNodeId);
		int lastSelectedBottom = (lastSelected.y + lastSelected.height);
		
		while (nextNode != null) {
			if (nextSibling) {
				nextNode = treeWalker.nextSibling();
				
				// a zero-sized node was found: skip to its next sibling, 
				// or forward in the traversal if there is none
				if (nextNode == null) {
					nextNode = treeWalker.nextNode();
				}
				
				nextSibling = false;
			}
			else {
				nextNode = treeWalker.nextNode();
			}

			if (nextNode != null && nextNode.getNodeType() != Node.TEXT_NODE) {
				String nextNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(nextNode); 
				String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {nextNodeId});
				Object[] rect;
				try {
					rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
				}
				catch (BrowserBusyException e) {
					rect = new Object[] {};
				}
				
				// Only consider nodes with a non-negative position; once a node lies 
				// below the current candidate, stop looking for more candidates
				if (rect.length > 0 && (Double)rect[0] >= 0 && (Double)rect[1] >= 0) {
					// Walking forward, a node whose top is lower than the current best belongs to
					// a later row, so the search stops once a candidate is held.
					if ((((Double)rect[1]).intValue() > bestMatchNodeY) && (bestMatchNode != null)) {
						nextNode = null;
						continue;
					}
					else if (((Double)rect[2]).intValue() == 0 || ((Double)rect[3]).intValue() == 0) {
						nextSibling = true;
					}
					else			
					{				

						int nextNodeY = ((Double)rect[1]).intValue();
						
						// We now need to move the selection to the node below the last selected
						// note that some nodes are not selectable programmatically, so we need
						// to pass over non-HTML entities like table/tr/etc
						// 
						// Is this candidate better than the best known so far? 
						if (nextNodeY >= lastSelectedBottom && validCursorSelectNode(nextNode)) {
							if (bestMatchNode == null) {
								bestMatchNode = nextNode;
								bestMatchNodeXOffset = (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()));
								bestMatchNodeY = ((Double)rect[1]).intValue();
							}
							else
							{
								// The same tie rule as moveUp applies. A node that starts no lower
								// and sits no further away horizontally replaces the current best.
								if ((bestMatchNodeY >= ((Double)rect[1]).intValue()) &&
									(bestMatchNodeXOffset >= (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()))))
								{
									bestMatchNode = nextNode;
									bestMatchNodeXOffset = (Math.abs(lastSelected.x - ((Double)rect[0]).intValue()));
									bestMatchNodeY = ((Double)rect[1]).intValue();
								}
							}
						}
					}			
				}
			}
		}
	
		if (bestMatchNode != null) {
			this.setSelectedNode(bestMatchNode, true, shiftRange, false);
		}
	} 
}

public void moveRight(boolean shiftRange) {
	Boolean startFound = false;
	Document doc = designPaneController.getModelContainer().getPageModel().getDocument();
	DocumentTraversal documentTraversal = (DocumentTraversal)doc;
	TreeWalker treeWalker = documentTraversal.createTreeWalker(doc, NodeFilter.SHOW_ELEMENT, null, false);
	
	Node nextNode = treeWalker.nextNode();
	if (nextNode != null && nextNode.isEqualNode(lastSelectedNode)) {
		startFound = true;
		nextNode = treeWalker.nextNode();
	}
	
	while (nextNode != null && (nextNode.getNodeType() == Node.TEXT_NODE || !startFound)) {
		nextNode = treeWalker.nextNode();
		// Unlike moveUp and moveDown, this steps once more after matching, so nextNode is the
		// element following the last selected node.
		if (nextNode != null && nextNode.isEqualNode(lastSelectedNode))
		{
			startFound = true;
			nextNode = treeWalker.nextNode();
		}
	}
	
	if (nextNode != null) {
		List<Node> skippedNodes = new ArrayList<Node>();
		String nextNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(nextNode); 
		String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {nextNodeId});
		Object[] rect;
		try {
			rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
		}
		catch (BrowserBusyException e) {
			rect = new Object[] {};
		}
		
		// Since we should not consider ANY node that is considered 'out of bounds' via the bounding box
		// of the parent, if we find one that is, then keep looking forward until we find one that is
		// in bounds
		while (nextNode != null &&
				(rect.length == 0 || (Double)rect[0] < 0 || (Double)rect[1] < 0 ||
				((Double)rect[2]).intValue() == 0 || ((Double)rect[3]).intValue() == 0)) {
			if (shiftRange) {
				skippedNodes.add(nextNode); 
			}

			nextNode = treeWalker.nextNode();
			// If nextNode became null, this id lookup and the script still run for null before the
			// loop condition ends the walk.
			nextNodeId = designPaneController.getDesignPane().getEditor().getModelContainer().getTransformerManager().getNodeId(nextNode); 
			getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {nextNodeId});
			try {
				rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
			}
			catch (BrowserBusyException e) {
				rect = new Object[] {};
			}
		}
		
		if (nextNode != null) {
			this.setSelectedNode(nextNode, true, shiftRange, false);
			
			if (shiftRange && skippedNodes != null && skippedNodes.size() > 0) {
				// The skipped nodes are appended after setSelectedNode has sorted the list, so
				// they sit at the end rather than in document order.
				this.selectedNodeList.addAll(skippedNodes);
			}
		}
	} 
}

public void moveLeft(boolean shiftRange) {
	Boolean startFound = false;
	Document doc = designPaneController.getModelContainer().getPageModel().getDocument();
	DocumentTraversal documentTraversal = (DocumentTraversal)doc;
	TreeWalker treeWalker = documentTraversal.createTreeWalker(doc, NodeFilter.SHOW_ELEMENT, null, false);
	
	// Need to fast forward through the tree until we reach the last selected node we're using
	// as our starting point
	Node nextNode = treeWalker.nextNode();
	// nextNode() is dereferenced without a null check, so a document with no elements throws here.
	if (nextNode.isEqualNode(lastSelectedNode)) {
		startFound = true;
	}
	
	// Unlike the other moves, this loop leaves nextNode on the last selected node itself, so
	// previousNode() below steps to the element before it.
	while (nextNode != null && !startFound) {
		if (nextNode.isEqualNode(lastSelectedNode))
		{
			startFound = true;
		}
		else
		{
			nextNode = treeWalker.nextNode();
		}
	}
	
	Node prevNode = null;
	if (nextNode != null && nodeContainedInBody(nextNode)) {
		List<Node> skippedNodes = new ArrayList<Node>();
		
		prevNode = treeWalker.previousNode();
		
		// Skip all of the previous white-space text nodes!
		while (
				prevNode != null &&
				prevNode.getNodeType() == Node.TEXT_NODE
				&& prevNode.getParentNode() == doc) {
			prevNode = treeWalker.previousNode();
		}
		
		String prevNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(prevNode); 
		String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {prevNodeId});
		Object[] rect;
		try {
			rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
		}
		catch (BrowserBusyException e) {
			rect = new Object[] {};
		}
		
		
		// Since we should not consider ANY node that is considered 'out of bounds' via the bounding box
		// of the parent, if we find one that is, then keep looking backward until we find one that is
		// in bounds
		while (prevNode != null &&
				(rect.length == 0 || (Double)rect[0] < 0 || (Double)rect[1] < 0 ||
				((Double)rect[2]).intValue() == 0 || ((Double)rect[3]).intValue() == 0)) {
			if (shiftRange) {
				skippedNodes.add(prevNode); 
			}

			prevNode = treeWalker.previousNode();
			prevNodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(prevNode); 
			getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object[] {prevNodeId});
			try {
				rect = (Object[]) designPaneController.evaluateScript(getNodePosition);
			}
			catch (BrowserBusyException e) {
				rect = new Object[] {};
			}
		}
		
		// The final candidate must still lie inside the body, so moving left never selects head
		// content.
		if (prevNode != null && nodeContainedInBody(prevNode)) {
			this.setSelectedNode(prevNode, true, shiftRange, false);
			
			if (shiftRange && skippedNodes != null && skippedNodes.size() > 0) {
				this.selectedNodeList.addAll(skippedNodes);
			}
		}
	} 
}

/**
 * A utility method for selecting a range of elements in the design pane.  This method
 * should be called before any of the selected node list is updated.  The method will process
 * the range between lastSelectedNode and the endRangeNode and place
 * all objects in between into the selectedNodeList 
 * @param endRangeNode
 */
private void setShiftClickRange(Node endRangeNode) {
	int result = 0;

	Node parentStartRangeNode = lastSelectedNode;
	
	if (!endRangeNode.isSameNode(lastSelectedNode)) {
		Node lastParentStartRangeNode = null;
		Node parentEndRangeNode = null;
		Node lastParentEndRangeNode = null;
		
		// Find the common ancestor of both ends of the range
		while (parentStartRangeNode.getParentNode() != null && result == 0) {
			parentEndRangeNode = endRangeNode;
			lastParentEndRangeNode = null;
					
				while (parentEndRangeNode.getParentNode() != null && result == 0) {
					if (parentStartRangeNode.isEqualNode(parentEndRangeNode)) {
						if (lastParentEndRangeNode == null) {
							// An equal match with no previous end ancestor means the end node's
							// own chain reached the start ancestor immediately. The walk then
							// begins at parentEndRangeNode.
							result = 1; // the end range node is an ancestor of the start node
						}
						else if (lastParentStartRangeNode != null) {
						
							// Siblings after the end branch are scanned for the start branch.
							// Reaching the end of the siblings means the start branch comes first
							// in the document.
							Node testNextSibling = lastParentEndRangeNode.getNextSibling();
							
							while (result == 0) {
								if (testNextSibling == null) {
									result = 3; // the end range branch follows the start branch
								}
								else if (testNextSibling.isEqualNode(lastParentStartRangeNode)) {
									result = 4; // Found the last parent start range node as the next sibling of the last parent end range node
								}
								else {
									testNextSibling = testNextSibling.getNextSibling();
								}
							}
						}
						else {
							result = 2; // the start node is an ancestor of the end range node
						}
					}

					lastParentEndRangeNode = parentEndRangeNode; 
					parentEndRangeNode = parentEndRangeNode.getParentNode();
				}

				lastParentStartRangeNode = parentStartRangeNode;
				parentStartRangeNode = parentStartRangeNode.getParentNode();
		}
		
		Node stopNode = null;
		// When result stays 0 (no shared ancestor found), stopNode stays null and the cast on the
		// next line fails.
		switch (result) {
			case 1: stopNode = parentEndRangeNode; break;
			case 2: stopNode = parentStartRangeNode; break;
			case 3: stopNode = lastParentEndRangeNode; break;
			case 4: stopNode = lastParentStartRangeNode; break;
		}
		
		DocumentTraversal documentTraversal = (DocumentTraversal)stopNode.getOwnerDocument();
		TreeWalker treeWalker = null;
		boolean startAdding = false;
		
		// In cases 1 and 3 the start node comes first in document order. Nodes are added from the
		// last selected node up to, and finally including, the end node.
		if ((result == 1 || result == 3)) {
			// Walk the common subtree and add everything from the last selected node 
			// up to the end range node to the selected node list
			treeWalker = documentTraversal.createTreeWalker(stopNode, NodeFilter.SHOW_ALL, null, false);
	
			Node addNode = treeWalker.nextNode();
			// The non-short-circuit & evaluates both sides, so a null addNode reaches isEqualNode
			// and throws. This relies on endRangeNode being found in the subtree first.
			while ((addNode != null) &
					!(addNode.isEqualNode(endRangeNode))) {
			
				if (addNode.isEqualNode(lastSelectedNode)) {
					startAdding = true;
				}
				
				if (!selectedNodeList.contains(addNode) && 
					(addNode.getNodeType() != Node.TEXT_NODE) &&
						startAdding) {
					selectedNodeList.add(addNode);
				}
					
				addNode = treeWalker.nextNode();	
			}
					
			if (!selectedNodeList.contains(endRangeNode) && endRangeNode.getNodeType() != Node.TEXT_NODE) {
				selectedNodeList.add(endRangeNode);
			}			
		}
		else if (result == 2 || result == 4) {
			treeWalker = documentTraversal.createTreeWalker(stopNode, NodeFilter.SHOW_ALL, null, false);	
			
			Node addNode = treeWalker.nextNode();
			while ((addNode != null) &
					!addNode.isEqualNode(lastSelectedNode)) {	

				if (addNode.isEqualNode(endRangeNode)) {
					startAdding = true;
				}
								
				if (!selectedNodeList.contains(addNode) && 
					(addNode.getNodeType() != Node.TEXT_NODE) &&
						startAdding) {
					selectedNodeList.add(addNode);
				}
				
				addNode = treeWalker.nextNode();
			}
			
			if (!selectedNodeList.contains(lastSelectedNode) && (lastSelectedNode.getNodeType() != Node.TEXT_NODE)) {
				selectedNodeList.add(lastSelectedNode);
			}
		}
	}
}

private void enableEditMenuCommands(boolean enable) {
	// only while the design pane is active
	if (designPaneController.getDesignPane().getEditor().getActivePaneType() == 0) {
		((RPEEditorActionBarContributor)designPaneController.getDesignPane().getEditor().getEditorSite().getActionBarContributor()).enableRetargetActions(enable);
	}
}

private void forceNavigationUpdate() {
	RPEEditorNavigationProvider naviProvider = (RPEEditorNavigationProvider) designPaneController.getDesignPane().getEditor().getAdapter(EditorNavigationProvider.class);
	
	// Force updating Navigation bar to update it    
	naviProvider.setForceNaviItemsRebuild(true);
}

/**
 * Sets the selected node.
 * 
 * @param node The node to be set as the selection.
 * @param moveCursor If true, the cursor may be moved into the source editor.
 * @param ctrlClick If true, smart ctrl+click selection behavior will be active.
 * @param shiftClick If true, smart shift click range will be processed.
 */
public void setSelectedNode(Node node, boolean moveCursor, boolean ctrlClick, boolean shiftClick) {
	
	// A null node clears the whole selection and collapses the source editor selection to its
	// current offset, keeping the caret where it was.
	if (node == null) {
		selectedNodeList.clear();

		// clear the cached bounding rectangles too
		targetRectangles.clear();

		lastSelectedNode = null;
		
		// if we have a null node, we'll disable menu commands as well
		enableEditMenuCommands(false);
		
		designPaneController.getToolbarManager().clearCachedNode();

		ISelectionProvider selectionProvider =  
				designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider();
		
		ISelection selection = selectionProvider.getSelection();
		int offset = 0;
		if (selection instanceof TextSelection) {
			TextSelection textSelection = (TextSelection) selection;
			offset = textSelection.getOffset();
		}

		selectionProvider.setSelection(new TextSelection(offset,0));

	}
	else {
		if (shiftClick) {
			// do a smart range selection
			setShiftClickRange(node);
		}
		else {			
			// A ctrl-click keeps the old list and toggles the node. Clicking an already selected
			// node removes it.
			if (!ctrlClick) {
				// We are not doing a ctrl click, so clear the old selection
				selectedNodeList.clear();
			}
			
			if (!selectedNodeList.contains(node)) {
				// the element was not contained in the list, so we need to 
				// to add it (with or without keeping the previous selection).
				
				selectedNodeList.add(node);
				lastSelectedNode = node;	
				
				enableEditMenuCommands(true);
			} else {
				// the node was already there (and we'll be 'ctrl+clicking' to
				// remove it 
				selectedNodeList.remove(node);
				
				// also clear the bounding rectangles again
				String nodeId = designPaneController.getModelContainer().getTransformerManager().getNodeId(node);
				targetRectangles.remove(nodeId);
				
				// When the removed node was the anchor, the last remaining node becomes the
				// anchor. If none remain, it is reset to null further down.
				if (lastSelectedNode == node) {
					if(selectedNodeList.size()>0)
					lastSelectedNode = selectedNodeList.get(selectedNodeList.size() -1);
				}
			}
			
		}
		
		// Sorting runs before the selection is published, so listeners get nodes in document
		// order, including after a shift-click range.
		sortSelectedNodeList();
		
		
		try { 

			// While this flag is set, caretMoved ignores the caret events caused by the updates
			// below, which would otherwise re-select from the source position.
			selectionChangeInProgress = true;
			
			// Set the design page selection provider to the selected nodes.
			RichPageEditor editor = designPaneController.getDesignPane().getEditor();
			editor.getSelectionProvider().setSelection(new StructuredSelection(selectedNodeList));
			
			if (shiftClick) {
				// if we have just selected a range of selected nodes (shift click)
				// we should mark the start and end of the range in the source editor
				designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new StructuredSelection(selectedNodeList));
			}
			else {
				// With a ctrl-click that empties the list, lastSelectedNode can still hold the
				// removed node, and its offset is used here.
				IDOMNode textSelectNode = (IDOMNode) lastSelectedNode;
				
				// if we HAVE NOT just selected a range of selected nodes, but one node
				// only, we should move the text "cursor" in the source editor
				if (ctrlClick) {
					// we need to 'collapse' the selection in the 
					// source code editor
					designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new TextSelection(textSelectNode.getStartOffset(), 0));
				}
				else { 
					if (moveCursor && !updatesSuspended) {
						// move the text cursor in the source editor
						designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new TextSelection(textSelectNode.getStartOffset(), 0));
					}
				}
			}
			
			//Notify PropertySheet viewer of new selection.
			if(!editor.equals(editor.getSite().getPage().getActivePart()) && 
					!(editor.getSite().getPage().getActivePart() instanceof PropertySheet)){
				((IPropertySheetPage)editor.getAdapter(IPropertySheetPage.class)).selectionChanged(editor.getSite().getPage().getActivePart(), 
						new StructuredSelection(selectedNodeList));
			}
			// Push the selection to the legacy mediator as well
			if (selectedNodeList.size() > 0) {
				pushSelectionToLegacyMediator();
			}
		}
		finally {
			selectionChangeInProgress = false;
		}
		
		if (selectedNodeList.size() == 0) {
			lastSelectedNode = null;
			
			enableEditMenuCommands(false);
		}
		
		Debug.trace("[sel] selected node: " + node, "selection");
	}	

	// Need to finish the cell editor since we lose focus to it.
	designPaneController.getTextEditor().finishEditing(true);

	// Even for a null node, the scroll, toolbar, highlight and repaint steps below still run.
	designPaneController.getScrollManager().scrollIntoView(node);
	
	designPaneController.getToolbarManager().show();
	
	// need to clear smart highlights
	SmartHighlightManager.getInstance().clear(designPaneController.getDesignPane().getEditor());
	
	designPaneController.gatherPositionsAndRepaint();

	forceNavigationUpdate();
	
}

// Listen for user selection events in the source pane.
private void registerUIListeners() {
	
	// Listener to detect selection changes from the source editor.
	
	designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getTextViewer().getTextWidget().addCaretListener(new CaretListener() {
		public void caretMoved(CaretEvent event) {
		    
		    
			// Caret changes are handled only when this editor type is active and its pane type is
			// 1. Design-pane edits that move the caret are therefore ignored.
			if (((PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActivePart()) instanceof RichPageEditor)){
			    // only while the source pane is active
			    if (((RichPageEditor)(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
    					.getActivePart())).getActivePaneType() == 1) {
					if (!selectionChangeInProgress && !updatesSuspended && !ignoreCaretChanges) {
						
						/**
							* If the caret is in a JS block in the source editor, update the smart highlights
							* for the current line.
							*/
						if (isInJavaScriptBlock(designPaneController.getDesignPane().getEditor(), event.caretOffset)) {
							Widget widget = event.widget;
							if (widget instanceof StyledText) {
								StyledText styledText = (StyledText) widget;
								int offset = styledText.getCaretOffset();
								int line = styledText.getLineAtOffset(offset);
								offset = offset - styledText.getOffsetAtLine(line);
								String text = styledText.getLine(line);
								SmartHighlightManager.getInstance().handleTextEvent(designPaneController.getDesignPane().getEditor(), text, offset, false);
							}
						}

						/**
						 * Move the selection in the design editor to the node at the caret position 
						 * in the source editor.
						 */
						int offset = event.caretOffset; // current offset in source editor when user change caret position.
						IndexedRegion o = designPaneController.getModelContainer().getPageModel().getIndexedRegion(offset); // search user selected node in the source editor

						/* Only adjust the region if the caret was not moved by a key press */
						if (keyDown == false) {
							if (o != null) {
								int offsetStart = o.getStartOffset();
								int newOffsetEnd = o.getEndOffset();

								/** If the region starts where the previous one ended, use the region before the caret instead. */
								if (offsetStart == offsetEnd) {
									o = designPaneController.getModelContainer().getPageModel().getIndexedRegion(offset - 1);
								}
								// offsetEnd keeps the end of the region found first, before any
								// adjustment, so the next comparison uses the raw lookup.
								offsetEnd = newOffsetEnd;
							}
						}
						
						/** Reset key down value when caret moved */
						keyDown = false;
						
						/** Select the node at the caret in the design editor */
						if (o instanceof Node) {
							Node focusedNode = (Node) o; // verify user cursor on an element of the current source page

							// Don't select the text node, select the parent.
							if (focusedNode.getNodeType() == Node.TEXT_NODE) {
								// A text node is replaced by its element parent, because only
								// elements are selectable in the design pane.
								focusedNode = focusedNode.getParentNode();
							}

							// Nothing to do if the node is already the only selected node.
							if ((!selectedNodeList.isEmpty() && selectedNodeList.size() == 1)
									&& (selectedNodeList.get(0) == focusedNode)) {
								return;
							}
							Debug.trace("[sel] changing selection from caret position", "selection");
							// moveCursor is false, so the source caret the user just placed is not
							// moved back.
							setSelectedNode(focusedNode, false, false, false); // make selection in the design editor for source editor user action
						}
					}

				}

			}
		}	
	});
	

	designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getTextViewer().addSelectionChangedListener(new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
		}
	});
	
	/**
	 * Event listener used to handle key event for smart highlight
	 */
	designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getTextViewer().getTextWidget().addKeyListener(new KeyListener() {
		public void keyReleased(KeyEvent keyEvent) {
			// only handle DELETE key up events
			if (keyEvent.keyCode == SWT.DEL) {
				Widget widget = keyEvent.widget;
				if (widget instanceof StyledText) {
					StyledText styledText = (StyledText) widget;
					int offset = styledText.getCaretOffset();
					if (isInJavaScriptBlock(designPaneController.getDesignPane().getEditor(), offset)) {
						int line = styledText.getLineAtOffset(offset);
						offset = offset - styledText.getOffsetAtLine(line);
						String text = styledText.getLine(line);
						SmartHighlightManager.getInstance().handleTextEvent(designPaneController.getDesignPane().getEditor(), text, offset, false);
					}
				}
			}
		}
		public void keyPressed(KeyEvent keyEvent) {
			/* Set key down value when the user presses a key in the source editor */
			keyDown = true;

		}
});
}

public void suspendUpdates() {
	updatesSuspended = true;
}

public void resumeUpdates() {
	updatesSuspended = false;
	// While suspended, the source editor missed selection pushes, so the current list is pushed to
	// it once on resume.
	designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new StructuredSelection(selectedNodeList));

}

	/**
	 * Returns the internal node id of the given node.
	 * 
	 * @param requestedNode the node to get the id for
	 * 
	 * @return the node id
	 */
	public String getNodeId(Node requestedNode) {
		return designPaneController.getModelContainer().getTransformerManager().getNodeId(requestedNode);
	}

	
	/**
	 * Paints the currently selected nodes and smart highlights into the given event.
	 * 
	 * @param e the paint event to paint into 
	 */
	public void refreshPainting(PaintEvent e) {
		paintNodes(e, selectedNodeList, Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION),Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
		
		List<SmartHighlightContributor.HighlightNodeSet> highlightNodeSets = SmartHighlightManager.getInstance().getHighlightNodeSet(designPaneController.getDesignPane().getEditor());
		if(highlightNodeSets != null && highlightNodeSets.size() > 0){
			Iterator<SmartHighlightContributor.HighlightNodeSet> iterator  = highlightNodeSets.iterator();
			while (iterator.hasNext()) {
				SmartHighlightContributor.HighlightNodeSet highlightNodeSet =  iterator.next(); 
				List<Node> nodes = highlightNodeSet.getNodes();
				if (nodes != null && nodes.size() > 0 ) {
					Color color = highlightNodeSet.getSmartHighlightContributor().getColor();
					paintNodes(e, nodes,color,Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION_TEXT));
				}
			}
		}
	}
	/**
	 * Paints a list of nodes into the given paint event, using the given colors.
	 * 
	 * @param e the paint event to paint into
	 * @param nodes the list of nodes to paint 
	 * @param fillColor the color to fill the highlight with
	 * @param borderColor the color of the border
	 */
	private void paintNodes(PaintEvent e, List nodes, Color fillColor ,Color borderColor) {
		if (nodes.size() > 0) {
			int lineWidth = 2;
			
			e.gc.setLineWidth(lineWidth);
			e.gc.setAntialias(SWT.ON);
			e.gc.setClipping(designPaneController.getDesignPane().getOverlay().getClientArea());
			
			Iterator nodeIterator = nodes.iterator(); 
			while (nodeIterator.hasNext()) {
					Node node = (Node) nodeIterator.next(); 
					
					Rectangle rect = getBoundingRectangle(getNodeId(node));
					
					if (rect == null ) {
						String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/GatherNodePositionsDirect.js", new Object[] {getNodeId(node)});
						Object[] bounds;
						try {
							bounds = (Object[]) designPaneController.evaluateScript(getNodePosition);
						}
						catch (BrowserBusyException e1) {
							bounds = new Object[] {};
						}
				
						// Only a four-value result gives a rectangle, and it is cached through
						// notifyPosition so later paints skip the script.
						if (bounds != null && bounds.length == 4) {
							rect = new Rectangle(((Double)bounds[0]).intValue(), ((Double)bounds[1]).intValue(), ((Double)bounds[2]).intValue(), ((Double)bounds[3]).intValue());
							designPaneController.getSelectionManager().notifyPosition(rect.x, rect.y, rect.width, rect.height, getNodeId(node));
						}
					}
					   
					if (rect != null) {
						// The body is never outlined, and neither is any node with zero width or
						// height.
						if (!"BODY".equalsIgnoreCase(node.getNodeName())) {
							
							// if the position info of the given node is valid
							if (rect.height > 0 && rect.width > 0) {
								int padding = 0;
								// Border grows by lineWidth on each side and the fill grows by
								// another lineWidth. For a 100x20 node at (10,10) with lineWidth
								// 2, the border is 104x24 at (8,8) and the filled highlight is
								// 108x28 at (6,6).
								Rectangle border = new Rectangle(rect.x - (padding + lineWidth), rect.y - (padding + lineWidth), rect.width + 2 * (padding + lineWidth), rect.height + 2 * (padding + lineWidth));
								Rectangle highlight = new Rectangle(border.x - lineWidth, border.y - lineWidth, border.width + 2 * lineWidth, border.height + 2 * lineWidth);
		
								// fill the added rounded rectangle background of the selected node 
								e.gc.setBackground(fillColor);
								e.gc.setForeground(fillColor);
								e.gc.setAlpha(80);
								
								e.gc.fillRoundRectangle(highlight.x, highlight.y, highlight.width, highlight.height , 14, 14);
								
								e.gc.setAlpha(255);
								e.gc.setForeground(borderColor);
								// draw rectangle(to print the border of the selected node)
								e.gc.drawRoundRectangle(border.x , border.y, border.width, border.height, 10 ,10);
							}
						}
					}
			}
		}
	}
	
	public void reportPosition(Object[] arguments, String vizid) {
		if (arguments != null && arguments.length == 4) {
			double x = ((Double)arguments[0]).doubleValue();
			double y = ((Double)arguments[1]).doubleValue();
			double width = ((Double)arguments[2]).doubleValue();
			double height = ((Double)arguments[3]).doubleValue();
			// Fractional coordinates are truncated toward zero by the int casts. For example, 10.7
			// becomes 10 and -0.5 becomes 0.
			notifyPosition((int)x, (int)y, (int)width, (int)height, vizid);
		}
	}
	
	/**
	 * Sort the selected node list based on document order.  If a smart shift-click range in the design area spanned, the list needs to be sorted correctly at this point.
	 */
	private void sortSelectedNodeList() {
		int selectedNodeCount = selectedNodeList.size();
		
		// Lists of zero or one entry are already in order. Nodes absent from the element walk,
		// such as non-elements, are dropped from the sorted list.
		if (selectedNodeCount > 1) {			
			List<Node> sortedList = new ArrayList<Node>(selectedNodeCount);
			
			Document document = designPaneController.getModelContainer().getPageModel().getDocument();
			DocumentTraversal documentTraversal = (DocumentTraversal)document;
			TreeWalker treeWalker = documentTraversal.createTreeWalker(document, NodeFilter.SHOW_ELEMENT, null, false);
		
			Node nextNode = treeWalker.nextNode();
			while (nextNode != null) {
				if (selectedNodeList.contains(nextNode)) {
					sortedList.add(nextNode);
					selectedNodeList.remove(nextNode);
				}	

				nextNode = treeWalker.nextNode();
			}
			
			// the previous selected node list is now sorted 
			selectedNodeList = sortedList;

		}
	}

	/**
	 * Refreshes the selection in the source editor.
	 */
	public void refreshSelectionInSourceEditor() {
		IDOMNode textSelectNode = (IDOMNode) lastSelectedNode; 
		if (textSelectNode != null) {
			// move the text cursor in the source editor
			setIgnoreCaretChanges(true); 
			designPaneController.getDesignPane().getEditor().getSourcePage().getSourceEditor().getSelectionProvider().setSelection(new TextSelection(textSelectNode.getStartOffset(), 0));
			setIgnoreCaretChanges(false);
		}	
	}

	private boolean isInJavaScriptBlock(IEditorContext editorContext, int offset) {
		Object object = editorContext.getPageModel().getIndexedRegion(offset);
		if (object instanceof Node) {
			Node focusedNode = (Node) object;
			if (focusedNode.getNodeType() == Node.TEXT_NODE) {
				Node parentNode = focusedNode.getParentNode();
				// Only a text node whose parent element is named script counts. An offset on the
				// script tag itself does not.
				if (parentNode.getNodeType() == Node.ELEMENT_NODE
						&& parentNode.getLocalName().toLowerCase().equals("script")) {
					return true;
				}
				return false;
			}
		}
		return false;
	}
}
