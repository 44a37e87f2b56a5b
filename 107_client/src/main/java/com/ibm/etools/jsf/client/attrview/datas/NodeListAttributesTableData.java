/*
 * Supplies attribute-table rows for elements reached through node lists, with subclasses deciding
 * how to get the node list and the parent for a node. The selection-based parent lookup asks the
 * HTML page's picker for nodes matching the tag names and returns the first parent a subclass
 * finds. Rows hold one cell per attribute name and are retyped as AVValueItem arrays before being
 * returned.
 */
package com.ibm.etools.jsf.client.attrview.datas;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NodeListAttributesTableData extends TableFindAttributesData {
	public NodeListAttributesTableData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
		setIgnoreCase(false);
	}

	public abstract NodeList findNodeList(Node node);
	public abstract Node findParentNode(Node node);

	public Node findParentNode(NodeSelection selection) {
		// Only HTML pages supply a node-list picker, so any other page yields no parent.
		if (!(getPage() instanceof HTMLPage))
			return null;
		
		NodeListPicker picker = ((HTMLPage)getPage()).getNodeListPicker(getTagNames());

		if (picker == null)
			return null;
		
		NodeList list = picker.pickup(selection);

		if (list == null)
			return null;
		
		// Picked nodes are tried in order, so if item 0 has no parent and item 1 does, item 1's
		// parent is returned.
		for (int i = 0; i < list.getLength(); i++) {
			Node child = list.item(i);
			Node parent = findParentNode(child);

			if (parent != null) {
				return parent;
			}
		}
		return null;
	}

	protected Object[] getItemsArray(Node node) {
		String[] names = getAttributeNames();

		if (names != null && names.length > 0) {
			List items = new Vector();
			
			for (int i = 0; i < names.length; i++) {
				// A null attribute name still gets an empty cell, so each row keeps one cell per
				// name.
				String value = "";

				if (names[i] != null) {
					value = getAttributeValue(node, names[i]);
				}

				items.add(new TableNodeItem(value, value, node));
			}
			return new Object[] {items.toArray()}; // mend: the list's cells as the row array (the old base's getItems(List))
		}
		
		// No attribute names means no rows.
		return null;
	}

	protected Object[] getItems(Node node) {
		Object[] result = getItemsArray(node);

		for (int i = 0; i < result.length; i++) {
			Object row = result[i];

			if (row instanceof Object[]) {
				Object[] r = (Object[])row;
				AVValueItem[] avr = new AVValueItem[r.length];

				// Each cell must be an AVValueItem, or arraycopy throws ArrayStoreException.
				System.arraycopy(r, 0, avr, 0, r.length);

				result[i] = avr;
			}
		}
		return result;
	}
}
