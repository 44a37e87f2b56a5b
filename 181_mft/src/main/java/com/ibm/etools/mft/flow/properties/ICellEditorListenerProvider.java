package com.ibm.etools.mft.flow.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;

/**
 * A complex property editor that listens to the cell editors of its table: it gives the listener
 * to add to each cell editor it makes.
 */
public interface ICellEditorListenerProvider {

	public ICellEditorListener getICellEditorListener(CellEditor cellEditor);
}
