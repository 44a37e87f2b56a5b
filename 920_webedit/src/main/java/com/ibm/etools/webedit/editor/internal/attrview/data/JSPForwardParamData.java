/*
 * Parameter table data for a JSP forward element: the shared two-column row layout is reused, and
 * only the node lookups are swapped in.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPForwardNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPForwardParamData extends JSPParamData {

	/**
	 * @param page
	 * @param tagname
	 * @param attrnames
	 */
	public JSPForwardParamData(AVPage page, String[] tagname, String[] attrnames) {
		super(page, tagname, attrnames);
	}

	protected NodeList findNodeList(Node node) {
		// Lists the parameter nodes, found by the forward picker.
		return JSPForwardNodeListPicker.findJSPParamNodeList(node);
	}

	protected Node findParentNode(Node node) {
		// Finds the forward element that owns the parameters.
		return JSPForwardNodeListPicker.findJSPForwardNode(node);
	}
}
