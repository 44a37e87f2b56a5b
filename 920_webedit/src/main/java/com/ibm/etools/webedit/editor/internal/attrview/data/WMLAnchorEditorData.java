/*
 * Fills a table of the task elements found under a WML anchor. Each node returned by findVars
 * becomes one row of three cells: its element name and the values of the first two configured
 * attributes. WMLAnchorNodeListPicker locates the anchor and its nodes, while
 * TableFindAttributesData drives the table.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLAnchorNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「anchor」の子の「go」「prev」「refresh」「setvar」属性編集データクラス
 */
public class WMLAnchorEditorData extends TableFindAttributesData {

	public WMLAnchorEditorData(AVPage page, String[] targetTagNames, String[] attrNames) {
		super(page, targetTagNames, attrNames);
	}

	protected Object[] getItems(Node node) {
		//子の属性：子タグtask名,attr1,value1属性
		String[] names = getAttributeNames();
		// A null array or fewer than two attribute names yields null, so no row is built for this
		// node.
		if (names == null || !(2 <= names.length)) {
			return null;
		}
		String taskName = node.getNodeName();
		String attrName = getAttributeValue(node, names[0]);
		String valueName = getAttributeValue(node, names[1]);
		// Each cell is a TableNodeItem using the same string as label and value, plus the source
		// node. The result wraps a single row in an Object array.
		return new Object[] { new AVValueItem[] { new TableNodeItem(taskName, taskName, node), new TableNodeItem(attrName, attrName, node), new TableNodeItem(valueName, valueName, node),}};
	}

	protected NodeList findNodeList(Node node) {
		return WMLAnchorNodeListPicker.findVars(node);
	}

	protected Node findParentNode(Node node) {
		// Takes the first anchor found; DOM item returns null when the list is empty.
		return WMLAnchorNodeListPicker.findAnchor(node).item(0);
	}
}
