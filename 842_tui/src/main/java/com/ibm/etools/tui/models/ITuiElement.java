package com.ibm.etools.tui.models;

/** A named element of a text user interface (a record, a field, a page...). */
public interface ITuiElement {
	String getName();

	void setName(String name);

	/** Whether the designer may rename the element. */
	boolean canRename();

	/** Whether the name is acceptable for this element. */
	boolean isNameValid(String name);
}
