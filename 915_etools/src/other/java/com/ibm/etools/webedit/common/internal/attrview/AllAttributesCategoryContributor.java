/*
 * Supplies the 'All' attributes page when the current selection resolves to one DOM node.
 * getPagesFor gets that node from getSelectedNode and wraps it in a single AllAttributesPage bound
 * to the given folder.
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
	/**
	 * @see com.ibm.etools.webedit.common.attrview.navigable.ICategoryContributor#getPagesFor(AVFolder, AttributesView, AVEditorContextProvider)
	 */
	@Override
	public AVPage[] getPagesFor(AVFolder folder, AttributesView attributeView, AVEditorContextProvider contextProvider) {
		Node node = getSelectedNode(attributeView, contextProvider);
		if (node != null) {
			AVPage page = new AllAttributesPage(node);
			page.setFolder(folder);

			return new AVPage[]{page};
		}
		// Returns null, not an empty array, when no node is resolved.
		return null;
	}
	
	/**
	 * Get the selected node
	 * 
	 * @return The selected node
	 */
	protected final Node getSelectedNode(AttributesView view, AVEditorContextProvider contextProvider) {
		AVSelection selection = null;

		// A navigable view supplies its own selection; any other view falls back to the context
		// provider's selection.
		if (view instanceof AbstractNavigableAttributesView) {
			selection = ((AbstractNavigableAttributesView)view).getSelection();
		}
		else {
			selection = contextProvider.getSelection();
		}

		// Only a NodeSelection can yield a node; any other selection type gives null.
		if (selection != null && selection instanceof NodeSelection) {
			NodeSelection domselection = (NodeSelection)selection;
			NodeList nodeList = domselection.getNodeList();

			if (nodeList == null) {
				return null;
			}

			int size = nodeList.getLength();
			// This holds only for exactly one node, so an empty list or a multi-node selection
			// gives null and no page.
			if (size != 0 && size <= 1) {
				Node node = nodeList.item(0);

				// Climbs from the selected node to the nearest element, comment or document node;
				// for example, a text node inside a paragraph resolves to the paragraph element.
				// If the top is reached without one, node becomes null.
				while (node != null && (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.COMMENT_NODE && node.getNodeType() != Node.DOCUMENT_NODE)) {
					node = node.getParentNode();
				}

				return node;
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}
}
