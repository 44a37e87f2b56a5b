/*
 * Fills a two-column name/value table in the attribute view with event attributes of the selected
 * nodes. update asks the page's NodeListPicker for the matching nodes and records them as targets.
 * getItems(NodeList) then calls getItems(Node) once per node and collects the rows. The rows go
 * through the inherited List overload of getItems before setItems. The event names come from the
 * constructor and are fixed for the object's life.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.TableNodeItem;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EventsData extends TableNodeListData {

	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

	private List allItems;
	/**
	 * Attribute names listed as rows. A null array makes every node contribute nothing.
	 */
	private String[] eventNames;

	public EventsData(AVPage page, String[] sTagNames, String[] events) {
		super(page, sTagNames, null);
		eventNames = events;
	}

	/**
	 * Acts only for a NodeSelection on an HTMLPage that has a picker. Otherwise the previous
	 * targets, items and value are left in place.
	 */
	protected void update(AVSelection s) {
		if (s != null && s instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				NodeListPicker p = ((HTMLPage) page).getNodeListPicker(getTagNames());
				if (p != null) {
					NodeList nodes = p.pickup((NodeSelection) s);
					setTargetNodeList(nodes);
					Object[] objs = getItems(nodes);
					setItems(objs);
					// With rows present the value becomes the empty string and is marked specified
					// and unique. With null rows all three are cleared.
					setValue(objs != null ? "" : null);
					setValueSpecified(objs != null);
					setValueUnique(objs != null);

				}
			}
		}
	}

	/**
	 * Builds one name/value row per event attribute of the node.
	 */
	protected Object[] getItems(Node node) {
		// Returns one row per name in eventNames, in that order. Each row is a two-item array: the
		// event name, then the value from getAttributeValue, both tied to the node. For example,
		// names {"onclick","onblur"} yield two rows for every node.
		if (eventNames == null)
			return null;
		Object[] o = new Object[eventNames.length];
		for (int i = 0; i < eventNames.length; i++) {
			String value = getAttributeValue(node, eventNames[i]);
			AVValueItem[] items = new AVValueItem[2];
			items[0] = new TableNodeItem(eventNames[i], eventNames[i], node);
			items[1] = new TableNodeItem(value, value, node);
			o[i] = items;
		}
		return o;

	}

	/**
	 * Returns null only for a null list. Otherwise it concatenates each node's rows and skips null
	 * rows and nodes that yield null. For example, two nodes and two event names give four rows,
	 * grouped node by node.
	 */
	protected Object[] getItems(NodeList nodes) {
		if (nodes == null)
			return null;
		List items = new Vector();
		int len = nodes.getLength();
		for (int i = 0; i < len; i++) {
			Node node = nodes.item(i);
			Object[] objects = getItems(node);
			if (objects == null)
				continue;
			for (int j = 0; j < objects.length; j++) {
				if (objects[j] == null)
					continue;
				items.add(objects[j]);
			}
		}
		// Hands the collected rows to the inherited List overload of getItems.
		return getItems(items);
	}
}
