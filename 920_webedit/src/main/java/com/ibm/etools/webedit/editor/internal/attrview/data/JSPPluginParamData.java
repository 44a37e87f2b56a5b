/*
 * Parameter table data for a JSP plugin element: the shared two-column row layout is reused, and
 * only the node lookups are swapped in.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSPPluginParamData extends JSPParamData {

	/**
	 * @param page
	 * @param tagname
	 * @param attrnames
	 */
	public JSPPluginParamData(AVPage page, String[] tagname, String[] attrnames) {
		super(page, tagname, attrnames);
	}

	protected NodeList findNodeList(Node node) {
		// Lists the parameter nodes, found by the plugin picker.
		return JSPPluginNodeListPicker.findJSPParamNodeList(node);
	}

	protected Node findParentNode(Node node) {
		// Finds the plugin element that owns the parameters.
		return JSPPluginNodeListPicker.findJSPPluginNode(node);
	}
}
