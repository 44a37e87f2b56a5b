/*
 * Builds a three-column table for the option nodes of the enclosing select node. Each row shows
 * the option's text content, the value of the first configured attribute, and a localized true or
 * false for the second attribute.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OptionEditorData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {
	public static final String TRUE = ResourceHandler._UI_OEP_4;
	public static final String FALSE = ResourceHandler._UI_OEP_5;
	public OptionEditorData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
	}
	/**
	 * Yields TRUE when hasAttribute reports the attribute on the node, so only its presence
	 * counts, not its text.
	 */
	private static String getBooleanString(Node node, String attrName) {
		return hasAttribute(node, attrName) ? TRUE : FALSE;
	}
	protected Object[] getItems(Node node) {
		String[] attrNames = getAttributeNames();
		// Fewer than two attribute names gives no row, since both the value column and the flag
		// column need one.
		if(attrNames == null || 2 > attrNames.length) {
			return null;
		}
		String name = getChildTextValue(node);
		String value = getAttributeValue(node, attrNames[0]);
		String selected = getBooleanString(node, attrNames[1]);
		TableNodeItem item0 = new TableNodeItem(name, name, node);
		TableNodeItem item1 = new TableNodeItem(value, value, node);
		TableNodeItem item2 = new TableNodeItem(selected, selected, node);
		AVValueItem[] items = new AVValueItem[] {item0, item1, item2};
		return new Object[] {items};
	}
	protected NodeList findNodeList(Node node) {
		return SelectNodeListPicker.findOptionNodeList(node);
	}
	protected Node findParentNode(Node node) {
		return SelectNodeListPicker.findSelectNode(node);
	}
}
