package com.ibm.etools.msg.msgmodel.utilities.importhelpers;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Written for its callers, the importers' overwrite-files pages (393_dbm GenDBMOverwriteFilesPage,
 * 392_corba GenIDLOverwriteFilesPage): the content of their check-box WSDLTable, whose input is
 * the array of the import's emittable XGenSchemaFile objects (WSDLTable.populateTable), one row
 * each.
 */
public class OverwriteFilesContentProvider implements IStructuredContentProvider {

	/**
	 * An array input gives its elements and a collection its members, in order; any other input
	 * gives no rows.
	 */
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		if (inputElement instanceof Collection) {
			return ((Collection) inputElement).toArray();
		}
		return new Object[0];
	}

	public void dispose() {
		// holds no state
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// holds no state
	}
}
