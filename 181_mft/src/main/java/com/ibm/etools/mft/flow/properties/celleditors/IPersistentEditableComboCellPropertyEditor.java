package com.ibm.etools.mft.flow.properties.celleditors;

import org.eclipse.core.runtime.IStatus;

/**
 * An editable combo column editor of a complex (table) property that keeps a value for each row
 * of the table: the table tells it the row being edited and moves or removes its row values with
 * the rows.
 */
public interface IPersistentEditableComboCellPropertyEditor {

	public void setRowIndex(int rowIndex);

	public Object getDisplayValue(int rowIndex);

	public IStatus isValid(int rowIndex, Object value);

	public void removeEnumIndex(int rowIndex);

	public void moveUpEnumIndex(int rowIndex);

	public void moveDownEnumIndex(int rowIndex);
}
