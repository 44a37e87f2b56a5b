/*
 * Contributes Stylesheet, Font and Color pages to an attributes folder when the single selected
 * element's content model declares a "style" attribute. getSelectedNode finds that node, and
 * getPagesFor queries the document's ModelQuery about its declaration.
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

public class StylesCategoryContributor implements ICategoryContributor {

/**
 * Gives the three pages the target folder. Returns null (no pages) when nothing fits: no single
 * node, no content-model declaration, or no style attribute.
 */
public AVPage[] getPagesFor(AVFolder folder, AttributesView view, AVEditorContextProvider editorContext){
	
	Node node = getSelectedNode(view, editorContext);
	
	if(node != null){
		
		ModelQuery query = ModelQueryUtil.getModelQuery(node.getOwnerDocument());

		CMNode cmnode = query.getCMNode(node);
		// Only element declarations carry an attribute map. A comment node or an unknown node
		// gives no pages.
		if(cmnode instanceof CMElementDeclaration) {
			CMNamedNodeMap attrs = ((CMElementDeclaration)cmnode).getAttributes();
			// For example, a node whose declaration lists style gets all three pages, while one
			// whose declaration lacks it gets null.
			if(attrs.getNamedItem("style") != null){
				AVPage[] pages = new AVPage[3];
				pages[0] = new StylesheetPage();
				pages[0].setFolder(folder);
		
				pages[1] = new FontPage();
				pages[1].setFolder(folder);
		
				pages[2] = new ColorPage();
				pages[2].setFolder(folder);

				return pages;
			}
		}
	}
	// no pages contributed
	return null;	
}

/**
 * Returns the single selected element or comment node, walking up from the
 * selected node; null when the selection is empty or has several nodes.
 */
protected final Node getSelectedNode(AttributesView view, AVEditorContextProvider editorContext) {

	AVSelection selection = null;

	// A navigable view's own selection takes precedence over the editor context's selection.
	if (view instanceof AbstractNavigableAttributesView) {
		selection = ((AbstractNavigableAttributesView) view).getSelection();
	} else {
		selection = editorContext.getSelection();
	}

	if (selection == null || !(selection instanceof NodeSelection))
		return null;

	NodeSelection domselection = (NodeSelection) selection;
	NodeList nodeList = domselection.getNodeList();
	if (nodeList == null)
		return null;
	// Exactly one node must be selected.
	if (nodeList.getLength() == 0 || nodeList.getLength() > 1)
		return null;

	Node node = nodeList.item(0);
	// Climbs to the nearest element or comment. For example, text inside a p element yields the p.
	// The result is null if no ancestor qualifies.
	while (node != null) {
		if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE)
			break;
		node = node.getParentNode();
	}

	return node;
}

}
