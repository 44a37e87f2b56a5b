package com.ibm.etools.patterns.model.edit;

/**
 * The editor of one column of a table parameter (a repeating complex element): it edits the
 * column's value in a row, so it never spans a whole row of the editor.
 */
public class POVEditorAdapterInTabular extends POVEditorAdapter {

	public boolean getSpanEntireRow() {
		return false;
	}
}
