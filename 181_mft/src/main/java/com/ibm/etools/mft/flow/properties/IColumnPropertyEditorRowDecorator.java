package com.ibm.etools.mft.flow.properties;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * A column editor of a complex (table) property whose check of a cell depends on the rest of the
 * row: it is given the row being edited and the editors of the row's other columns, and checks a
 * cell's value against its row.
 */
public interface IColumnPropertyEditorRowDecorator {

	public void setRow(Object row);

	public void setPropertyEditors(List propertyEditors);

	public IStatus isValid(Object row, Object value);
}
