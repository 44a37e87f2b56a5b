package com.ibm.etools.sca.internal.ui.controls.common.emf;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Makes the cell editors of a table control widget's columns (one per column, in column order).
 */
public interface CellEditorsFactory {

	CellEditor[] createCellEditors(Composite parent);
}
