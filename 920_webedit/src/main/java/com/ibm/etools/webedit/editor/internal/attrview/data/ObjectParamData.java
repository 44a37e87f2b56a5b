/*
 * Builds a two-column table of the param nodes under the enclosing object node. findNodeList
 * supplies the rows' nodes and findParentNode the object node. getItems turns each node into a
 * name cell and a value cell.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ObjectNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ObjectParamData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {
	public ObjectParamData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
	}
	protected Object[] getItems(Node node) {
		String[] attrNames = getAttributeNames();
		// At least two attribute names are needed: the first is read as the name column and the
		// second as the value column. With fewer, no row is produced.
		if(attrNames == null || 2 > attrNames.length) {
			return null;
		}
		String name = getAttributeValue(node, attrNames[0]);
		String value = getAttributeValue(node, attrNames[1]);
		TableNodeItem item0 = new TableNodeItem(name, name, node);
		TableNodeItem item1 = new TableNodeItem(value, value, node);
		AVValueItem[] items = new AVValueItem[] {item0, item1};
		return new Object[] {items};
	}
	protected NodeList findNodeList(Node node) {
		return ObjectNodeListPicker.findParam(node);
	}
	protected Node findParentNode(Node node) {
		return ObjectNodeListPicker.findObject(node);
	}
}
