/*
 * Acts as both content and label provider for a text-only table of a service program's exported
 * procedures: getElements gives the ServiceProgram's callable exports, one row each, and
 * getColumnText shows each export's name and its source module's name.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.app.model.bin.LibraryCallableExport;

/** Rows of the service program's exported procedures: name, source module. */
public class ISeriesSRVPGMProcTblContentProvider extends BaseLabelProvider implements IStructuredContentProvider, ITableLabelProvider {

	public Object[] getElements(Object inputElement) {
		// Any input other than a ServiceProgram, null included, gives no rows.
		return inputElement instanceof ServiceProgram ? ((ServiceProgram) inputElement).getCallableExports().toArray() : new Object[0];
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof LibraryCallableExport)) {
			return ""; //$NON-NLS-1$
		}
		LibraryCallableExport export = (LibraryCallableExport) element;
		if (columnIndex == 0) {
			return export.getName();
		}
		// Column 1 is empty when the export has no source module, so ZPROC without one shows
		// "ZPROC|"; columns past 1 are empty too.
		return columnIndex == 1 && export.getSourceModule() != null ? export.getSourceModule().getName() : ""; //$NON-NLS-1$
	}
}
