/*
 * Attributes-view selection that reads the current nodes from an HTML selection mediator each time
 * they are asked for. getNodeList has SelectionUtil extract nodes from the mediator's node list,
 * node list data, range and focused node. getDocument derives the document from the first of those
 * nodes. After dispose both fields are null, so both methods return null.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLNodeSelection implements NodeSelection {
	private AVEditorContextProvider editorContext;
	private HTMLSelectionMediator mediator;

	public HTMLNodeSelection(AVEditorContextProvider editor, HTMLSelectionMediator mediator) {
		this.editorContext = editor;
		this.mediator = mediator;
	}

	public void dispose() {
		editorContext = null;
		mediator = null;
	}

	public AVEditorContextProvider getEditorContextProvider() {
		return editorContext;
	}

	public org.w3c.dom.Document getDocument() {
		NodeList nl = getNodeList();
		if (nl != null && nl.getLength() > 0) {
			// A selected document node is returned as itself, because a DOM document's owner
			// document is null.
			Node node = nl.item(0);
			if (node.getNodeType() == Node.DOCUMENT_NODE)
				return (Document) node;
			return nl.item(0).getOwnerDocument();
		}
		return null;
	}

	public NodeList getNodeList() {
		if (mediator != null) {

			return SelectionUtil.extractNodeList(mediator.getNodeList(), mediator.getNodeListData(), mediator.getRange(),
						mediator.getFocusedNode(), true);

		}
		return null;
	}

	public HTMLSelectionMediator getSelectionMediator() {

		return mediator;
	}

}
