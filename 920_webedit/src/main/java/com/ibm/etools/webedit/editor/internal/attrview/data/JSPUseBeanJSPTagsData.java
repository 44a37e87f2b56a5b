/*
 * Builds the table rows for include tags that sit under one enclosing useBean node. update asks
 * the page's picker for the selected nodes, finds the useBean ancestor of each, and clears the
 * table when they disagree. Otherwise it keeps that ancestor in parentNode and targets its include
 * node list. getItems turns one element into a row of two cells: the tag type and the element's
 * generated source.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanJSPTagsPart;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPUseBeanJSPTagsData extends com.ibm.etools.webedit.common.attrview.data.TableNodeListData {
	/**
	 * Enclosing useBean node of the current selection. It is reset to null at the start of each
	 * update and stays null unless a single shared one is found.
	 */
	private Node parentNode;
	public JSPUseBeanJSPTagsData(AVPage page, String[] tagNames) {
		super(page, tagNames, null);
	}
	/**
	 * Returns null when the document is not an IDOMDocument, so callers must check before use.
	 * Otherwise the helper is created from the document's model and this data's sub-model context.
	 */
	protected DocumentUtil getDocumentUtil() {
		Document doc = getDocument();
		if(doc != null && doc instanceof IDOMDocument) {
			return DocumentUtilFactory.create(((IDOMDocument)doc).getModel(), SubModelContextUtil.getSubModelContext(this));
		}
		return null;		
	}
	protected Object[] getItems(Node node) {
		if(node == null || node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return null;
		Element elm = (Element)node;
		String type = null;
		String value = null;
		// Only jsp:include and jsp:directive.include, matched ignoring case, get a type. Any other
		// element yields a row of two empty strings.
		if(elm.getNodeName().equalsIgnoreCase("jsp:include")) { //$NON-NLS-1$
			type = JSPUseBeanJSPTagsPart.JSP_INCLUDE_TYPE;
			value = docUtil.getXMLGeneratorUtil().generateSource(elm);
		} else if(elm.getNodeName().equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
			type = JSPUseBeanJSPTagsPart.JSP_DIRECTIVE_INCLUDE_TYPE;
			value = docUtil.getXMLGeneratorUtil().generateSource(elm);
		}
		if (type == null)
			type = ""; //$NON-NLS-1$
		if (value == null)
			value = ""; //$NON-NLS-1$
		TableNodeItem item0 = new TableNodeItem(type, type, node);
		TableNodeItem item1 = new TableNodeItem(value, value, node);
		AVValueItem[] items = new AVValueItem[] {item0, item1};
		// The outer array holds rows; one node contributes exactly one row.
		return new Object[] {items};
	}
	public Node getParentNode() {
		return parentNode;
	}
	protected void update(AVSelection selection) {
		if(selection != null && selection instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			NodeListPicker picker = ((HTMLPage)page).getNodeListPicker(this);
			if(picker != null) {
				NodeList nodes = picker.pickup((NodeSelection)selection);
				NodeList n = null;
				parentNode = null;
				if (nodes != null){
					int leng = nodes.getLength();
					Node parent = null;
					// Nodes whose ancestor lookup returns null before the first match are skipped.
					// Once a parent is set, any different result, including null, clears the table
					// and leaves parentNode null.
					for(int i = 0; i < leng; i++) {
						Node nd = nodes.item(i);
						Node p = JSPUseBeanNodeListPicker.findJSPUseBeanNode(nd);
						if(parent == null) {
							parent = p;
						} else if(parent != p) {
							setItems(null);
							setValueSpecified(false);
							setValueUnique(true);
							return;
						}
					}
					if(parent != null) {
						parentNode = parent;
						n = JSPUseBeanNodeListPicker.findJSPIncludeNodeList(parent);
					}
				}
				setTargetNodeList(n);
				// n is a NodeList, so this call resolves to the inherited getItems overload for
				// lists, not the per-node method above. n stays null when no common parent was
				// found.
				Object[] items = getItems(n);
				setItems(items);
				setValue(items != null ? "" : null); //$NON-NLS-1$
				setValueSpecified(items != null);
				setValueUnique(true);
			}
		}
	}
}
