package com.ibm.etools.attrview.sdk;

/** Attributes view framework: a data or part whose value is one of a list of items. */
public interface AVSelectComponent extends AVComponent {
	AVValueItem[] getItems();
	int getItemCount();
	/** the index of the current value among the items, -1 when it is none of them */
	int getSelectionIndex();
}
