/*
 * Selects every direct child of the document's body node through the shared SelectionManager.
 * Callers must call setSelectionManager and setDocument before run. If there is no body, or the
 * body has no children, run returns without touching the selection.
 */
package com.ibm.etools.rpe.internal.actions;

import com.ibm.etools.rpe.internal.ui.SelectionManager;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SelectAllAction extends Action {

	private SelectionManager selectionManager;

	private Document document;

	public SelectAllAction(String actionID) {
		super(actionID);
	}

	public void setSelectionManager(SelectionManager selectionManager) {
		this.selectionManager = selectionManager;
	}

	public void setDocument(IDOMDocument document) {
		this.document = document;
	}

	public void run() {
		Node body = NodeUtil.getBodyNode(document);
		if (body == null) {
			return;
		}
		// Children are collected by following next-sibling links from the first child, so text and
		// comment nodes are selected along with elements.
		List<Node> bodyChildren = new ArrayList<Node>();
		Node addNode = body.getFirstChild();
		if(addNode == null) {
			return;
		}
		bodyChildren.add(addNode);
		addNode = addNode.getNextSibling();
		while(addNode != null) {
			bodyChildren.add(addNode);
			addNode = addNode.getNextSibling();
		}
		selectionManager.setSelectedNodes(bodyChildren);
		
	}
}
