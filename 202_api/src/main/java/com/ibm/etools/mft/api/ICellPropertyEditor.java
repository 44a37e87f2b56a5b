package com.ibm.etools.mft.api;

import org.eclipse.jface.viewers.CellEditor;

/**
 * A column property editor that also works inside a table cell: the complex property editor hands
 * it the cell editor it made for the column, so the editor can fill and watch that cell's control.
 */
public interface ICellPropertyEditor extends IColumnPropertyEditor {

	void setCellControls(CellEditor cellEditor);
}
