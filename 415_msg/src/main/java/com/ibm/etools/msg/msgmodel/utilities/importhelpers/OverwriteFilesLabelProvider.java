package com.ibm.etools.msg.msgmodel.utilities.importhelpers;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Written for its callers, the importers' overwrite-files pages (393_dbm GenDBMOverwriteFilesPage,
 * 392_corba GenIDLOverwriteFilesPage): the labels of their three-column table (check box,
 * filename, file location). The filename column is the one those pages edit through
 * getSerializedFileName/setSerializedFileName, and the location is the folder their validation
 * appends that name to (getFilePath).
 */
public class OverwriteFilesLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Column 1 gives the serialized file name and column 2 the workspace path of its folder; the
	 * check box column, and anything that is not an XGenSchemaFile, give the empty string.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof XGenSchemaFile) {
			XGenSchemaFile file = (XGenSchemaFile) element;
			if (columnIndex == 1) {
				String name = file.getSerializedFileName();
				return name == null ? "" : name; //$NON-NLS-1$
			}
			if (columnIndex == 2) {
				IPath path = file.getFilePath();
				return path == null ? "" : path.toString(); //$NON-NLS-1$
			}
		}
		return ""; //$NON-NLS-1$
	}
}
