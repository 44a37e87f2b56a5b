/*
 * Maps a selection of DOM nodes to one alignment choice for a table and keeps that choice as the
 * selected index into a SelectionTable. Six fixed entries cover no alignment, a DIV aligned left,
 * center or right (or a CENTER element), and the table's own align left or right. A TABLE whose
 * align value is outside these is appended as an extra entry. update resets the state, takes the
 * first node's index as the selection, and marks the data ambiguous when a later node resolves to
 * a different index; the static helpers split a chosen value into the tag to edit and the align
 * value to write.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TableAlignData extends PropertyData implements ISelectionData {

	public static final String TITLE_DIV_LEFT =
		ResourceHandler.getString("UI_PROPPAGE_CORE_Align_Left_1");
	public static final String TITLE_DIV_RIGHT =
		ResourceHandler.getString("UI_PROPPAGE_CORE_Align_Right_2");
	private static final String TITLE_AUTO =
		HTML40AttrValueMap.getDisplayString("align.notspecified");
	private static final String TITLE_DIV_CENTER =
		HTML40AttrValueMap.getDisplayString("center");
	private static final String TITLE_LEFT = HTML40AttrValueMap.getDisplayString("textflow.left");
	private static final String TITLE_RIGHT = HTML40AttrValueMap.getDisplayString("textflow.right");

	/**
	 * VALUE_AUTO is null, so the AUTO entry stands for an absent align attribute; getTagName maps
	 * it to "TABLE".
	 */
	public static final String VALUE_AUTO = null; 
	public static final String VALUE_DIV_LEFT = "DIV.left";
	public static final String VALUE_DIV_CENTER = "DIV.center";
	public static final String VALUE_DIV_RIGHT = "DIV.right";
	public static final String VALUE_LEFT = "left"; 
	public static final String VALUE_RIGHT = "right"; 


	private static final int NOT_FOUND = -1; 

	/**
	 * These indexes match positions in VALUES and TITLES; USER_DEFINED is the first slot for align
	 * values appended by setValue(Node).
	 */
	private static final int AUTO = 0;
	private static final int DIV_LEFT = 1;
	private static final int CENTER = 2;
	private static final int DIV_RIGHT = 3;
	private static final int LEFT = 4;
	private static final int RIGHT = 5;
	private static final int USER_DEFINED = 6;

	private static final String[] VALUES = {
		VALUE_AUTO,
		VALUE_DIV_LEFT,
		VALUE_DIV_CENTER,
		VALUE_DIV_RIGHT,
		VALUE_LEFT,
		VALUE_RIGHT };

	private static final String[] TITLES = {
		TITLE_AUTO,
		TITLE_DIV_LEFT,
		TITLE_DIV_CENTER,
		TITLE_DIV_RIGHT,
		TITLE_LEFT,
		TITLE_RIGHT };

	private SelectionTable table = new SelectionTable();
	/**
	 * Stays NOT_FOUND until update or a setter picks an entry.
	 */
	private int selection = NOT_FOUND;

	public TableAlignData() {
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
	 * Resolution order: a DIV gives DIV_LEFT, CENTER or DIV_RIGHT from its align; a CENTER element
	 * gives CENTER; a TABLE gives LEFT or RIGHT from its align, else looks among appended entries
	 * from USER_DEFINED on and returns NOT_FOUND if absent. Everything else, including null and a
	 * DIV without a matching align, gives AUTO.
	 */
	private int findSelectionIndex(Node node) {
		if (node != null) {
			String nodeName = node.getNodeName();
			if (nodeName.equalsIgnoreCase("DIV")) {
				// find 'align' attribute from 'div'.
				Attr a = PropertyDataUtil.getAttributeNode(node, "align");
				if (a != null) {
					String value = PropertyDataUtil.getAttributeValue(a);
					if (value != null) {
						if (value.equalsIgnoreCase("left")) {
							return DIV_LEFT;
						}
						if (value.equalsIgnoreCase("right")) {
							return DIV_RIGHT;
						}
						if (value.equalsIgnoreCase("center")) {
							return CENTER;
						}
					}
				}
			} else {
				if (nodeName.equalsIgnoreCase("CENTER")) {
					return CENTER;
				}
				if (nodeName.equalsIgnoreCase("TABLE")) {
					Attr a = PropertyDataUtil.getAttributeNode(node, "align");
					// When the TABLE has no align attribute or its value is null, control falls
					// through to the parent lookup, so a table inside a CENTER element resolves to
					// CENTER.
					if (a != null) {
						String value = PropertyDataUtil.getAttributeValue(a);
						if (value != null) {
							if (value.equalsIgnoreCase("left")) {
								return LEFT;
							}
							if (value.equalsIgnoreCase("right")) {
								return RIGHT;
							}

							String[] values = table.getValues();
							// The loop starts at USER_DEFINED because the fixed entries were
							// tested above; after reset the list again holds six entries, so only
							// values added by setValue(Node) are searched.
							for (int i = USER_DEFINED; i < values.length; i++) {
								if (value.equalsIgnoreCase(values[i])) {
									return i;
								}
							}
							// user defined value ... not found in 'align' property.
							return NOT_FOUND;
						}
					}
					// try to find from parent element
					return findSelectionIndex(node.getParentNode());
				}
			}
		}
		return AUTO;
	}

	/**
	 * Returns a attribute value string corresponded with the specified string.
	 * 
	 * @param newValue java.lang.String
	 * @return java.lang.String
	 */
	public static String getAttributeValue(String newValue) {
		// Example: "DIV.center" becomes "center"; "left", "right", null and any other string come
		// back unchanged.
		if (newValue != null) {
			if (newValue.equalsIgnoreCase(VALUE_DIV_LEFT)) {
				return VALUE_LEFT;
			} else if (newValue.equalsIgnoreCase(VALUE_DIV_CENTER)) {
				return "center";
			} else if (newValue.equalsIgnoreCase(VALUE_DIV_RIGHT)) {
				return VALUE_RIGHT;
			}
		}
		return newValue;
	}

	public int getSelectionIndex() {
		return selection;
	}

	public SelectionTable getSelectionTable() {
		return table;
	}

	/**
	 * Returns a tag string.
	 * 
	 * @param newValue java.lang.String
	 * @return java.lang.String
	 */
	public static String getTagName(String newValue) {
		if (newValue != null) {
			// Only the three DIV.* values, matched case-insensitively, select DIV; null and every
			// other value, including user-defined ones, select TABLE.
			if (newValue.equalsIgnoreCase(VALUE_DIV_LEFT)
				|| newValue.equalsIgnoreCase(VALUE_DIV_CENTER)
				|| newValue.equalsIgnoreCase(VALUE_DIV_RIGHT)) {
				return "DIV"; 
			}
		}
		return "TABLE"; 
	}

	/**
	 * Rebuilding the items drops any align values appended by an earlier update, so extra entries
	 * are numbered from USER_DEFINED again.
	 */
	public void reset() {
		super.reset();
		table.reset();
		table.setItems(VALUES, TITLES);
		selection = NOT_FOUND;
	}

	/**
	 * The selected entry's value becomes the inherited value, e.g. index 1 stores "DIV.left".
	 */
	private void select(int index) {
		selection = index;
		super.setValue(table.getValue(selection));
	}

	public void setSelectionIndex(int selection) {
		select(selection);
	}

	public void setValue(ISelectionData data) {
		if (data.isSpecified()) {
			setSelectionIndex(data.getSelectionIndex());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Example: a first TABLE with align="justify" resolves to NOT_FOUND, so "justify" is appended
	 * at index 6 and selected; a later node with the same value then finds index 6 in the
	 * user-defined loop and is not ambiguous.
	 */
	private void setValue(Node node) {
		int index = findSelectionIndex(node);
		if (index != NOT_FOUND) {
			setSelectionIndex(index);
		} else {
			String value = PropertyDataUtil.getAttributeValue(node, "align");
			table.addItem(value, StringUtil.createDisplayString(value));
			setSelectionIndex(table.getItemCount() - 1);
		}
	}

	/**
	 * The node list is stored before reset; the first node fixes the selection and later nodes are
	 * only compared against it.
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
