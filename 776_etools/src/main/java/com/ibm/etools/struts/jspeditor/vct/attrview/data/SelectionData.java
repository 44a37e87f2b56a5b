package com.ibm.etools.struts.jspeditor.vct.attrview.data;

import org.w3c.dom.NodeList;

/** An attribute chosen from values paired by index with titles; a null value stands for "not set". */
public class SelectionData extends AttributeData {

	private final String[] values;
	private final String[] titles;
	private int selection = -1;

	public SelectionData(String attributeName, String[] values, String[] titles) {
		super(attributeName);
		this.values = values;
		this.titles = titles;
	}

	public void update(NodeList nodeList) {
		super.update(nodeList);
		selection = -1;
		for (int i = 0; !ambiguous && i < values.length; i++) {
			if (values[i] == null ? value == null : values[i].equalsIgnoreCase(value)) {
				selection = i;
				break;
			}
		}
	}

	/** Index into getValues()/getTitles() of the value read, -1 when ambiguous or not in the table. */
	public int getSelectionIndex() {
		return selection;
	}

	public String[] getValues() {
		return values;
	}

	public String[] getTitles() {
		return titles;
	}
}
