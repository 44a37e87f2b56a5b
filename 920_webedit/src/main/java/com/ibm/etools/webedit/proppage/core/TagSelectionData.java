/*
 * Keeps a selection among caller-supplied values, where the value compared is each selected node's
 * name. The selected index comes from looking that value up in a SelectionTable built from the
 * constructor's arrays. update takes the first node's name and marks ambiguity at the first name
 * that differs.
 */
package com.ibm.etools.webedit.proppage.core;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TagSelectionData extends PropertyData implements ISelectionData {

	private String[] titles;
	private String[] values;
	private SelectionTable table = new SelectionTable();
	private int selection = -1;

	public TagSelectionData(String[] values, String[] titles) {
		super();
		this.values = values;
		this.titles = titles;
		table.setItems(values, titles);
	}

	public boolean compare(ISelectionData data) {
		return PropertyDataUtil.compare(this, data);
	}

	/**
	 * Names match case-insensitively, and two nulls also count as a match.
	 */
	private boolean compare(String proposedValue) {
		return (getValue() == null && proposedValue == null)
			|| (getValue().equalsIgnoreCase(proposedValue));
	}

	private int findSelectionIndex(String newValue) {
		return table.getItemIndexByValue(newValue);
	}

	public int getSelectionIndex() {
		return selection;
	}

	public SelectionTable getSelectionTable() {
		return table;
	}

	public String[] getTitles() {
		return table.getTitles();
	}

	public String[] getValues() {
		return table.getValues();
	}

	/**
	 * Unlike the table-specific classes, reset keeps the table items, so the constructor's list
	 * stays in place.
	 */
	public void reset() {
		super.reset();
		selection = -1;
	}

	public void select(int index) {
		super.setValue(table.getValue(index));
		selection = index;
	}

	public void setSelectionIndex(int selection) {
		select(selection);
	}

	public void setValue(ISelectionData data) {
		if (data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	public void setValue(String newValue) {
		super.setValue(newValue);
		// The index is whatever getItemIndexByValue returns for the new value.
		selection = findSelectionIndex(newValue);
	}

	public void update(NodeList nodeList) {
		this.nodeList = nodeList;
		reset();

		if (nodeList == null) {
			return;
		}

		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			String newValue = node.getNodeName();

			if (i == 0) {
				setValue(newValue);
			} else if (!compare(newValue)) {
				setAmbiguous(true);
				// Returning here stops the scan at the first differing name; later nodes are not
				// examined.
				return;
			}
		}
	}
}
