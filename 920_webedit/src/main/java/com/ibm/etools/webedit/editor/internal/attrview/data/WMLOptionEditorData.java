/*
 * Fills a table of the option elements in a WML select. Each option becomes a row of its child
 * text and the value of the first configured attribute. SelectNodeListPicker locates the select
 * node and its options, while TableFindAttributesData drives the table.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「select」属性「ivalue」のデータクラス
 */
public class WMLOptionEditorData extends TableFindAttributesData {

	public WMLOptionEditorData(AVPage page, String[] targetTagNames, String[] attrNames) {
		super(page, targetTagNames, attrNames);
	}

	protected Object[] getItems(Node node) {
		//子の属性：optionテキスト,attr1属性
		String[] names = getAttributeNames();
		// Only one attribute name is needed here; a null or empty array returns null and no row.
		if (names == null || !(1 <= names.length)) {
			return null;
		}
		// The first cell is the option's child text rather than an attribute.
		String optionName = getChildTextValue(node);
		String attrName = getAttributeValue(node, names[0]);
		// A two-cell row, each TableNodeItem holding the string as label and value plus the option
		// node.
		return new Object[] { new AVValueItem[] { new TableNodeItem(optionName, optionName, node), new TableNodeItem(attrName, attrName, node),}};
	}

	protected NodeList findNodeList(Node node) {
		return SelectNodeListPicker.findOptionNodeList(node);
	}

	protected Node findParentNode(Node node) {
		// Unlike the anchor, do and onevent tables, the parent node comes back directly rather
		// than as a list.
		return SelectNodeListPicker.findSelectNode(node);
	}
}
