package com.ibm.etools.webtools.flatui;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;

/**
 * The table viewer of the flat UI tables: a JFace table viewer over a table the caller has already built (with its
 * columns, layout and flat header), so callers drive it through the usual viewer API (input, providers, cell editors).
 */
public class SnappyTableViewer extends TableViewer {

	public SnappyTableViewer(Table table) {
		super(table);
	}

	/** Applies the value of the cell editor that is open, if any, to the model. */
	public void finishEditing() {
		if (isCellEditorActive())
			applyEditorValue();
	}
}
