/*
 * Reuses the JSPParamData table for setProperty tags: rows come from the setProperty nodes found
 * under a node, and the table's parent is the enclosing useBean node.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPUseBeanSetPropertyData extends JSPParamData {
	public JSPUseBeanSetPropertyData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
	}
	protected NodeList findNodeList(Node node) {
		return JSPUseBeanNodeListPicker.findJSPSetPropertyNodeList(node);
	}
	protected Node findParentNode(Node node) {
		return JSPUseBeanNodeListPicker.findJSPUseBeanNode(node);
	}
}
