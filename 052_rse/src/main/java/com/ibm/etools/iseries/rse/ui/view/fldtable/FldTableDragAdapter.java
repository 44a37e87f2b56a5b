/*
 * Turns the field table's selection into plain-text drag data. dragStart cancels the drag when
 * nothing is selected, and dragSetData joins the column 0 label of each selected field with
 * newlines.
 */
package com.ibm.etools.iseries.rse.ui.view.fldtable;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/** Drags the selected fields of a field table as their names, one a line. */
public class FldTableDragAdapter extends DragSourceAdapter
{
	private final FldTableViewer viewer;

	public FldTableDragAdapter(FldTableViewer viewer)
	{
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event)
	{
		event.doit = !viewer.getSelection().isEmpty();
	}

	public void dragSetData(DragSourceEvent event)
	{
		FldTableViewProvider labels = (FldTableViewProvider) viewer.getLabelProvider();
		StringBuilder names = new StringBuilder();
		// A newline goes in only once the builder holds text, so fields FLDA and FLDB give
		// FLDA\nFLDB with no trailing break.
		for (Object fld : ((IStructuredSelection) viewer.getSelection()).toList())
			names.append(names.length() > 0 ? "\n" : "").append(labels.getColumnText(fld, 0)); //$NON-NLS-1$ //$NON-NLS-2$
		event.data = names.toString();
	}
}
