package com.ibm.etools.webtools.flatui;

/**
 * A flat page section built around a table with a row or column of buttons.
 */
public interface ITableWithButtonsSection {

	/** Applies the value of a cell editor still open in the section's table. */
	void finishTableEditing();
}
