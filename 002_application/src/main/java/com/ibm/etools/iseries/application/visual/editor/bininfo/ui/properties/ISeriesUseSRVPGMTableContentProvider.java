/*
 * Lists the service programs a BinaryArtifact binds to, one row per entry of getBindings, as a
 * text-only table.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.systems.app.model.bin.BinaryArtifact;

/** Rows of the service programs a program or service program binds to: library, name. */
public class ISeriesUseSRVPGMTableContentProvider extends BaseLabelProvider implements IStructuredContentProvider, ITableLabelProvider {

	public Object[] getElements(Object inputElement) {
		// Any other input, null included, gives no rows.
		return inputElement instanceof BinaryArtifact ? ((BinaryArtifact) inputElement).getBindings().toArray() : new Object[0];
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Shares the cell text with the used-by table: column 0 is the IBM i object's library
		// (else the location), 1 the name, 2 the subtype; non-Artifact rows are empty.
		return ISeriesUsedByTableContentProvider.text(element, columnIndex);
	}
}
