/*
 * Reads where the caption of each selected table sits and keeps it as a selected index into a
 * SelectionTable of none, top and bottom, plus any other caption align value found. The caption
 * examined is the first node TableNodePicker.findCaption returns for the node. update takes the
 * first node's index and marks the data ambiguous when a later node resolves differently.
 * setSelectionIndex stores the table's value for the chosen index as the property value.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.editor.ResourceHandler;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TableCaptionData extends PropertyData implements ISelectionData {

	public static final String TITLE_NONE =
		ResourceHandler.getString("UI_PROPPAGE_CORE_Table_Caption_None_1");
	public static final String TITLE_TOP =
		ResourceHandler.getString("UI_PROPPAGE_CORE_Table_Caption_Top_2");
	public static final String TITLE_BOTTOM =
		ResourceHandler.getString("UI_PROPPAGE_CORE_Table_Caption_Bottom_3");

	public static final String VALUE_NONE = null;
	public static final String VALUE_TOP = "top"; 
	public static final String VALUE_BOTTOM = "bottom"; 

	private static final String[] VALUES = { VALUE_NONE, VALUE_TOP, VALUE_BOTTOM };
	private static final String[] TITLES = { TITLE_NONE, TITLE_TOP, TITLE_BOTTOM };

	public static final int NOT_FOUND = -1;
	/**
	 * These indexes match positions in VALUES and TITLES; USER_DEFINED is where setValue(Node)
	 * appends the first extra align value after a reset.
	 */
	public static final int NONE = 0;
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int USER_DEFINED = 3;

	private SelectionTable table = new SelectionTable();
	private int selection = NOT_FOUND;

	public TableCaptionData() {
		super();
		table.setItems(VALUES, TITLES);
	}

	public boolean compare(ISelectionData data) {
		return PropertyDataUtil.compare(this, data);
	}

	private boolean compare(Node node) {
		return (selection == findSelectionIndex(node));
	}

	/**
	 * Returns null when findCaption finds nothing, otherwise the first caption found.
	 */
	public static Node findCaptionNode(Node node) {
		NodeList nodes = TableNodePicker.findCaption(node);
		if (nodes != null)
			return nodes.item(0);
		return null;
	}

	/**
	 * A caption with no align attribute counts as TOP; top and bottom compare case-insensitively,
	 * and other values are searched among appended entries. A null or non-element node, or one
	 * without a caption, gives NONE.
	 */
	private int findSelectionIndex(Node node) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			Node captionNode = findCaptionNode(node);
			if (captionNode != null) {
				Attr a = ((Element) captionNode).getAttributeNode("align");
				if (a != null) {
					value = PropertyDataUtil.getAttributeValue(a);
					if (value != null) {
						if (value.equalsIgnoreCase(VALUE_TOP)) {
							return TOP;
						}
						if (value.equalsIgnoreCase(VALUE_BOTTOM)) {
							return BOTTOM;
						}

						String[] values = table.getValues();
						for (int i = USER_DEFINED; i < values.length; i++) {
							if (value.equalsIgnoreCase(values[i])) {
								return i;
							}
						}
						// user defined value ... not found in 'align' property.
						return NOT_FOUND;
					}
				}
				return TOP;
			}
		}
		return NONE;
	}

	public int getSelectionIndex() {
		return selection;
	}

	public SelectionTable getSelectionTable() {
		return table;
	}

	public void reset() {
		super.reset();
		table.reset();
		table.setItems(VALUES, TITLES);
		selection = NOT_FOUND;
	}

	public void setSelectionIndex(int selection) {
		// Out-of-range indexes, including NOT_FOUND, fall back to NONE; e.g. -1 selects index 0
		// and stores a null value.
		if (NONE <= selection && selection < table.getItemCount()) {
			this.selection = selection;
		} else {
			this.selection = NONE;
		}
		super.setValue(table.getValue(this.selection));
	}

	public void setValue(ISelectionData data) {
		if (data.isSpecified()) {
			setSelectionIndex(data.getSelectionIndex());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	private void setValue(Node node) {
		int index = findSelectionIndex(node);
		if (index != NOT_FOUND) {
			setSelectionIndex(index);
		} else {
			// Only reached when findSelectionIndex returned NOT_FOUND, which requires a caption
			// with an unmatched align value, so that value is appended and selected.
			Node captionNode = findCaptionNode(node);
			String value = PropertyDataUtil.getAttributeValue(captionNode, "align");
			table.addItem(value, StringUtil.createDisplayString(value));
			setSelectionIndex(table.getItemCount() - 1);
		}
	}

	/**
	 * Resets first, then lets the first node fix the selection; later nodes are only compared
	 * against it.
	 */
	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		reset();
		if (nodeList == null) {
			return;
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);

			if (i == 0) {
				setValue(node);
			} else if (!compare(node)) {
				setAmbiguous(true);
			}
		}
	}
}
