/*
 * Adds itself as a listener on the table in the constructor. On each selection it copies the texts
 * of the first selected row's first N columns into a new array, which getSelectedValues returns.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Remembers the column texts of the first selected row of a table.
 */
public class TableSelectionAdapter extends SelectionAdapter {
	private Table table;
	private int totalTableColumns;
	private String[] selectedTableValues;

	public TableSelectionAdapter(Table t, int columns) {
		table = t;
		totalTableColumns = columns;
		table.addSelectionListener(this);
	}

	/**
	 * Null until the first selection; it keeps the last row's values when the selection becomes
	 * empty.
	 */
	public String[] getSelectedValues() {
		return selectedTableValues;
	}

	protected void tableEntrySelected(SelectionEvent evt) {
		TableItem tableItems[] = table.getSelection();

		if (tableItems != null && tableItems.length > 0) {
			// A fresh array each time, so arrays returned earlier keep the old row.
			selectedTableValues = new String[totalTableColumns];

			for (int i = 0; i < totalTableColumns; i++)
				selectedTableValues[i] = tableItems[0].getText(i);

		}
	}

	public void widgetSelected(SelectionEvent evt) {
		tableEntrySelected(evt);
	}
}
