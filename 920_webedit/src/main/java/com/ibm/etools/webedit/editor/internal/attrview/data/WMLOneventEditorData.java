/*
 * Fills a table of the task elements under a WML onevent element. Each node from findVars becomes
 * a row of its element name and the values of the first two configured attributes.
 * WMLOneventNodeListPicker finds the onevent parent and the nodes, and TableFindAttributesData
 * drives the table.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLOneventNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「onevent」の子の属性編集データクラス
 */
public class WMLOneventEditorData extends TableFindAttributesData {

	public WMLOneventEditorData(AVPage page, String[] targetTagNames, String[] attrNames) {
		super(page, targetTagNames, attrNames);
	}

	protected Object[] getItems(Node node) {
		//子の属性：子タグtask名,attr1,value1属性
		String[] names = getAttributeNames();
		// A null array or fewer than two attribute names returns null, so the node contributes no
		// row.
		if (names == null || !(2 <= names.length)) {
			return null;
		}
		String taskName = node.getNodeName();
		String attrName = getAttributeValue(node, names[0]);
		String valueName = getAttributeValue(node, names[1]);
		// Three TableNodeItem cells, each with the string as label and value and a link to the
		// node, wrapped as one row.
		return new Object[] { new AVValueItem[] { new TableNodeItem(taskName, taskName, node), new TableNodeItem(attrName, attrName, node), new TableNodeItem(valueName, valueName, node),}};
	}

	protected NodeList findNodeList(Node node) {
		return WMLOneventNodeListPicker.findVars(node);
	}

	protected Node findParentNode(Node node) {
		// The first onevent found is the parent; an empty list yields null from DOM item.
		return WMLOneventNodeListPicker.findOnevent(node).item(0);
	}
}
