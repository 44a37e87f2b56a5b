/*
 * Supplies the attribute-view pages for the style category. It finds the single selected element
 * or comment, asks the document's content model for its declaration, and offers stylesheet, font
 * and color pages only when that declaration lists a style attribute. The selection comes from the
 * navigable view when there is one, otherwise from the editor context.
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

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Categories for css pairs.
 * Element has a 'style' attribute.
 * 
 */

public class StylesCategoryContributor implements ICategoryContributor {

	public AVPage[] getPagesFor(AVFolder category, AttributesView view, AVEditorContextProvider editorProvider) {
		// Stays null when no node is selected, the node has no element declaration, or no style
		// attribute is declared, so the caller gets null rather than an empty array.
		AVPage[] pages = null;

		Node node = getSelectedNode(view, editorProvider);
		if (node != null) {
			ModelQuery query = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
			CMNode declaration = query.getCMNode(node);
			if (declaration instanceof CMElementDeclaration) {
				CMElementDeclaration elementDeclaration = (CMElementDeclaration) declaration;
				CMNamedNodeMap attributes = elementDeclaration.getAttributes();
				if (attributes.getNamedItem("style") != null) { //$NON-NLS-1$
					// Each page is bound to the given category folder; the order is stylesheet,
					// font, color.
					pages = new AVPage[3];
					pages[0] = new StylesheetPage();
					pages[0].setFolder(category);
					pages[1] = new FontPage();
					pages[1].setFolder(category);
					pages[2] = new ColorPage();
					pages[2].setFolder(category);
				}
			}
		}

		return pages;
	}

	/**
	 * Returns the selected node on Editor.
	 * 
	 * @return the selected node.
	 */
	protected final Node getSelectedNode(AttributesView view, AVEditorContextProvider editorProvider) {
		AVSelection selection = null;
		if (view instanceof AbstractNavigableAttributesView) {
			selection = ((AbstractNavigableAttributesView) view).getSelection();
		}
		else {
			selection = editorProvider.getSelection();
		}

		if (selection != null && selection instanceof NodeSelection) {
			NodeSelection domselection = (NodeSelection) selection;
			NodeList nodeList = domselection.getNodeList();
			if (nodeList == null) {
				return null;
			}

			// Only a selection of exactly one node is resolved; none or several give null.
			if (nodeList.getLength() == 0 || nodeList.getLength() > 1) {
				return null;
			}

			Node node = nodeList.item(0);
			// Climbs ancestors until it reaches an element or comment; e.g. a text node inside a
			// paragraph yields the paragraph element, and running out of parents yields null.
			while (node != null) {
				if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE) {
					break;
				}
				node = node.getParentNode();
			}
			return node;
		}
		return null;
	}
}
