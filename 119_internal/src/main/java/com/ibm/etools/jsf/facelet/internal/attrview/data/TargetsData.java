package com.ibm.etools.jsf.facelet.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.TableData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.StringTokenizer;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Multiple attribute.
 * 
 * This will let you edit an attribute that takes a list, such
 * as facelets: targets.
 */
public class TargetsData extends TableData {

	private static final String DELIMITER = " "; //$NON-NLS-1$
	protected Node selectedNode = null;

	public TargetsData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName, null);
	}

	/**
	 * Find the selected node
	 * 
	 * Fill the table with the string values from the
	 * selection
	 */
	protected void update(AVSelection selection) {
		if ((selection == null) || 
			!(selection instanceof NodeSelection) ||
			(page == null) || 
			!(page instanceof HTMLPage)) {
			return;
		}
		// Without an HTML page or a picker the previous items stay untouched.
		NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
		if (picker == null) return;

		NodeList list = 
			((HTMLPage) page).getNodeListPicker(this).pickup((NodeSelection) selection);
		// Only the first picked node is used; with several nodes selected the rest are ignored.
		selectedNode = (Node) list.item(0);

		Object[] newItems = getItems(selectedNode);
		// A missing attribute yields no items and marks the value unspecified, which differs from
		// an empty attribute.
		if (newItems == null) {
			setItems(null);
			setValueSpecified(false);
			setValueUnique(true);
		} else {
			setItems(newItems);
			setValue(""); //$NON-NLS-1$
			setValueSpecified(true);
			setValueUnique(true);
		}
	}

	/**
	 * Derive a string table from a space separated list.
	 * <br>Input:<li> The selected node
	 * <br>Output:<li> The Items for the table
	 */
	protected Object[] getItems(Node node) {
		String attrVal = AttributeDataUtil.getAttributeValue(node, getAttributeName());
		if (attrVal == null) return null;

		// Runs of spaces give no empty tokens, e.g. "a  b" gives two items; tabs are not treated
		// as separators.
		StringTokenizer t = new StringTokenizer(attrVal, DELIMITER);
		// The array is sized from countTokens, so an empty or all-space value gives a zero-length
		// table.
		AVValueItem[] items = new AVValueItem[t.countTokens()];
		int i = 0;
		while (t.hasMoreTokens()) {
			String name = t.nextToken();
			items[i++] = new ValueItem(name, name);
		}
		return items;
	}

	/**
	 * Fill the attribute values using the table.
	 * <br>Input: The table
	 */
	public void setData(Object[] data) {
		// Only the table items are replaced; the node's attribute is not written here.
		setItems(data);
	}
	
	/*
	 * Returns selected node.
	 */
	public Node getSelectedNode() {
		return selectedNode;
	}

	public void dispose() {
		// Drops the node reference before the parent disposes its own state.
		selectedNode = null;
		super.dispose();
	}

}
