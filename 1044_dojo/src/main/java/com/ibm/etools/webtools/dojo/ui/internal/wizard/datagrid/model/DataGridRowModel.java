package com.ibm.etools.webtools.dojo.ui.internal.wizard.datagrid.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model class used to contain all the row information. Listeners are notified of
 * any of the add/remove/update operations
 * 
 * 
 */
public class DataGridRowModel {

	private static final String COLUMN_PROP_NAME_HEADING_LABEL = "Heading Label"; //$NON-NLS-1$
	private static final String COLUMN_PROP_NAME_JS_PROP = "JavaScript Property"; //$NON-NLS-1$

	private List<DataGridRowInfo> rows;
	private List<DataGridRowModelListener> listeners = new ArrayList<DataGridRowModelListener>();

	public List<DataGridRowInfo> getRows() {
		return rows;
	}

	public void setRows(List<DataGridRowInfo> rows) {
		this.rows = rows;
	}

	/**
	 * Listeners are told only when a rows list is present; with a null list the call is silently
	 * ignored.
	 */
	public void addRow(DataGridRowInfo rowToAdd) {
		if (rows != null) {
			rows.add(rowToAdd);
			Iterator<DataGridRowModelListener> it = listeners.iterator();
			while (it.hasNext()) {
				it.next().rowAdded(rowToAdd);
			}
		}
	}

	public void removeRow(DataGridRowInfo rowToRemove) {
		if (rows != null) {
			rows.remove(rowToRemove);
			Iterator<DataGridRowModelListener> it = listeners.iterator();
			while (it.hasNext()) {
				it.next().rowRemoved(rowToRemove);
			}
		}
	}

	/**
	 * Property must be one of the two column names; any other name changes nothing but still fires
	 * rowUpdated. A null property throws.
	 */
	public void updateRow(DataGridRowInfo rowToUpdate, String property, String value) {
		if (rowToUpdate != null) {
			if (property.equals(COLUMN_PROP_NAME_HEADING_LABEL)) {
				rowToUpdate.headingLabel = value;
			} else if (property.equals(COLUMN_PROP_NAME_JS_PROP)) {
				rowToUpdate.propertyName = value;
			}
			Iterator<DataGridRowModelListener> it = listeners.iterator();
			while (it.hasNext()) {
				it.next().rowUpdated(rowToUpdate);
			}
		}
	}

	public void moveRowUp(DataGridRowInfo rowToMoveUp) {
		if (rows != null) {
			// A row not in the list gives -1, which passes the check; remove then does nothing and
			// add at -2 throws.
			int currentIndex = rows.indexOf(rowToMoveUp);
			// can't move up if we are at the top of the list
			if (currentIndex != 0) {
				rows.remove(rowToMoveUp);
				rows.add(currentIndex - 1, rowToMoveUp);
				Iterator<DataGridRowModelListener> it = listeners.iterator();
				while (it.hasNext()) {
					it.next().rowMoved();
				}
			}
		}
	}

	public void moveRowDown(DataGridRowInfo rowToMoveDown) {
		if (rows != null) {
			int currentIndex = rows.indexOf(rowToMoveDown);
			// can't move down if we are at the bottom of the list
			if (currentIndex < rows.size() - 1) {
				rows.remove(rowToMoveDown);
				rows.add(currentIndex + 1, rowToMoveDown);
				Iterator<DataGridRowModelListener> it = listeners.iterator();
				while (it.hasNext()) {
					it.next().rowMoved();
				}
			}
		}
	}

	public void addChangeListener(DataGridRowModelListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(DataGridRowModelListener listener) {
		listeners.remove(listener);
	}

}
