package com.ibm.etools.sca.internal.composite.editor.custom.listeners;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionListener;

/**
 * The listener of a button beside a table of the property sheet (Add, Remove): it is told the
 * table's viewer, whose input and selection it acts on when the button is pressed.
 */
public interface TableViewerInputSelectionListener extends SelectionListener {

	void setTableViewer(TableViewer viewer);
}
