package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data whose value is a table of rows (items) and columns. */
public interface AVTableComponent extends AVComponent {
	Object[] getItems();
	int getItemCount();
	int getRowCount();
	int getColumnCount();
	AVValueItem[] getRowItems(int index);
	AVValueItem[] getColumnItems(int index);
	int[] getRowSelectionIndex();
	int[] getColumnSelectionIndex();
	void setRowSelectionIndex(int[] indices);
	void setColumnSelectionIndex(int[] indices);
}
