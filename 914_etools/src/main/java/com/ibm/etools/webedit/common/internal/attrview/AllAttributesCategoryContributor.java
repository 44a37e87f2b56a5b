/*
 * Contributes one AllAttributesPage to an attributes view folder for the current selection. The
 * selection comes from the view when it is a navigable attributes view, otherwise from the editor
 * context provider. Only a NodeSelection holding exactly one node counts, and that node is walked
 * up to the nearest element, comment or document node.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.navigable.AbstractNavigableAttributesView;
import com.ibm.etools.webedit.common.attrview.navigable.ICategoryContributor;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AllAttributesCategoryContributor implements ICategoryContributor {

public AllAttributesCategoryContributor() {
	super();
}
public AVPage[] getPagesFor(AVFolder folder, AttributesView view, AVEditorContextProvider provider) {
	
	Node node = getSelectedNode(view, provider);
	if (node != null) {
		AVPage page = new AllAttributesPage(node);
        page.setFolder(folder);
		AVPage[] pages = new AVPage[] {page};
		return pages;
	}
	// Returns null, not an empty array, when no usable node is found.
	return null;
}
protected final Node getSelectedNode(AttributesView view, AVEditorContextProvider provider) {
	AVSelection selection = null;
	if (view instanceof AbstractNavigableAttributesView) {
		selection = ((AbstractNavigableAttributesView) view).getSelection();
	} else {
		selection = provider.getSelection();
	}
	
	if ((selection == null) || (!(selection instanceof NodeSelection))) {
		return null;
	}

	NodeSelection domselection = (NodeSelection) selection;
	NodeList nodeList = domselection.getNodeList();
	if (nodeList == null) {
		return null;
	}

	// Example: two selected nodes give length 2 and return null, as does an empty selection.
	if (nodeList.getLength() == 0 || nodeList.getLength() > 1) {
		return null;	// show only 1 selected node
	}

	// Example: a text node inside a p element resolves to the p element. An attribute node has no
	// parent node in DOM, so the loop ends with null.
	Node node = nodeList.item(0);
	while (node != null) {
		if (node.getNodeType() == Node.ELEMENT_NODE ||
			node.getNodeType() == Node.COMMENT_NODE ||
			node.getNodeType() == Node.DOCUMENT_NODE)
			break;
		node = node.getParentNode();
	}

	return node;
}
}
