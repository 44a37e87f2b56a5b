/*
 * Holds the inputs for a paste command: the fragment to paste and a paste target. The target is
 * either a DOM range with an optional focused node, or a node list with optional data. The two
 * forms exclude each other: each setter clears the other form's fields, and each getter returns
 * null while the other form is set. When neither form has been set explicitly, the getters read
 * the live selection from the command target's selection mediator.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.extension.override.PasteCommandContext;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class PasteCommandContextImpl extends SubCommandTypeContextImpl implements PasteCommandContext {
	/**
	 * Fragment to paste; stored as given and returned unchanged by getSource.
	 */
	private DocumentFragment source;
	private Range range;
	private Node focusedNode;
	private NodeList nodeList;
	private Object nodeListData;

	public PasteCommandContextImpl(String cmdId) {
		super(cmdId);
	}

	public DocumentFragment getSource() {
		return source;
	}

	public Range getRange() {
		// An explicit node list takes precedence, so no range is reported for it.
		if (nodeList != null)
			return null;
		if (range != null)
			return range;
		
		HTMLSelectionMediator mediator = getSelectionMediator();
		if (mediator == null)
			return null;
		
		Range range= mediator.getRange(); 
		if (range == null)
			return null;
		// The mediator's range is cloned, so a caller that moves the returned range does not move
		// the editor's selection.
		return range.cloneRange();
	}
	
	public Node getFocusedNode() {
		if (nodeList != null)
			return null;
		if (focusedNode != null)
			return focusedNode;
		
		HTMLSelectionMediator mediator = getSelectionMediator();
		if (mediator == null)
			return null;
		
		Node focusedNode= mediator.getFocusedNode(); 
		// A caret inside text reports the text node's parent element as the focused node.
		if (focusedNode != null && focusedNode.getNodeType() == Node.TEXT_NODE) {
			focusedNode= focusedNode.getParentNode();
		}
		
		return focusedNode;
	}
	
	public void setRange(Range range) {
		setRange(range, null);
	}
	
	public void setRange(Range range, Node focusedNode) {
		this.range = range;
		this.focusedNode = focusedNode;
		// Switching to the range form clears the node-list form, so getNodeList and
		// getNodeListData fall back to the mediator only while the range is null.
		nodeList = null;
		nodeListData = null;
	}
	
	public NodeList getNodeList() {
		if (range != null)
			return null;
		if (nodeList != null)
			return nodeList;
		
		HTMLSelectionMediator mediator = getSelectionMediator();
		if (mediator == null)
			return null;
		
		return mediator.getNodeList();
	}

	public Object getNodeListData() {
		if (range != null)
			return null;
		if (nodeListData != null)
			return nodeListData;
		
		HTMLSelectionMediator mediator = getSelectionMediator();
		if (mediator == null)
			return null;
		
		return mediator.getNodeListData();
	}

	public void setNodeList(NodeList list) {
		setNodeList(list, null);
	}
	
	public void setNodeList(NodeList list, Object nodeListData) {
		nodeList = list;
		this.nodeListData = nodeListData;
		// Switching to the node-list form clears the range form, so getRange and getFocusedNode
		// return null from now on.
		range = null;
		focusedNode = null;
	}
	
	public void setSource(DocumentFragment source) {
		this.source = source;
	}

	private HTMLSelectionMediator getSelectionMediator() {
		HTMLCommandTarget target= getTarget();
		return target != null ? target.getSelectionMediator() : null;
	}
	
	/**
	 * Starts false and is only changed through setForceInsertion.
	 */
	private boolean forceInsertion = false;
	public boolean isForceInsertion() {
		return forceInsertion;
	}

	public void setForceInsertion(boolean bool) {
		forceInsertion = bool;
	}

}
