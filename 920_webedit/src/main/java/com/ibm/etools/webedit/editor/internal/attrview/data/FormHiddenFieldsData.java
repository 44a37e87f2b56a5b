/*
 * Table data for the hidden fields of a form: it finds the form around a node, lists its
 * hidden-field nodes, and turns each node into one table row.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FormNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FormHiddenFieldsData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {

	public FormHiddenFieldsData(AVPage page, String[] tagname, String[] attrnames) {
		super(page, tagname, attrnames);
	}
	
	protected Object[] getItems(Node targetnode) {
		String[] attrnames = getAttributeNames();
		// At least two attribute names are needed; names after the second are ignored, and fewer
		// than two give null.
		if (attrnames != null && 2 <= attrnames.length) {
			String c1 = getAttributeValue(targetnode, attrnames[0]);
			String c2 = getAttributeValue(targetnode, attrnames[1]);
			AVValueItem[] nodeitems = new AVValueItem[2];
			// Each cell uses the attribute text as both its label and its value, tied to the node.
			nodeitems[0] = new TableNodeItem(c1, c1, targetnode);
			nodeitems[1] = new TableNodeItem(c2, c2, targetnode);

			// One row per node, wrapped in a one-element array.
			return new Object[] { nodeitems };
		}
		return null;
	}

	protected NodeList findNodeList(Node node) {
		return FormNodeListPicker.findHiddenFieldNodeList(node);		
	}
	
	protected Node findParentNode(Node node) {
		return FormNodeListPicker.findFormNode(node);	
	}
}
