/*
 * Fills a table of the task elements under a WML do element. Each node returned by findVars
 * becomes one row: its element name, then the values of the first two configured attributes.
 * WMLDoNodeListPicker finds the do element and its nodes, and TableFindAttributesData runs the
 * table.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLDoNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「do」の子の「go」「prev」「refresh」「setvar」属性編集データクラス
 */
public class WMLDoEditorData extends TableFindAttributesData {

	public WMLDoEditorData(AVPage page, String[] targetTagNames, String[] attrNames) {
		super(page, targetTagNames, attrNames);
	}

	protected Object[] getItems(Node node) {
		//子の属性：子タグtask名,attr1,value1属性
		String[] names = getAttributeNames();
		// Needs at least two attribute names; a null array or a shorter one gives null and no row.
		if (names == null || !(2 <= names.length)) {
			return null;
		}
		String taskName = node.getNodeName();
		String attrName = getAttributeValue(node, names[0]);
		String valueName = getAttributeValue(node, names[1]);
		// Builds one three-cell row. Each TableNodeItem carries the string as both label and
		// value, tied back to the node.
		return new Object[] { new AVValueItem[] { new TableNodeItem(taskName, taskName, node), new TableNodeItem(attrName, attrName, node), new TableNodeItem(valueName, valueName, node),}};
	}

	protected NodeList findNodeList(Node node) {
		return WMLDoNodeListPicker.findVars(node);
	}

	protected Node findParentNode(Node node) {
		// Uses the first do element found; DOM item gives null for an empty list.
		return WMLDoNodeListPicker.findDo(node).item(0);
	}
}
