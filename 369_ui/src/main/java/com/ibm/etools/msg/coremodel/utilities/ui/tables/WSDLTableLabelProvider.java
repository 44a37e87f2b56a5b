package com.ibm.etools.msg.coremodel.utilities.ui.tables;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label Provider for the columns depending on what information needs to be
 * displayed by the table.
 */
public class WSDLTableLabelProvider implements ITableLabelProvider {

	/**
	 * No column images are provided.
	 *
	 * @param element
	 *            File that contains the column.<br>
	 * @param columnIndex
	 *            Index that contains the column.<br>
	 * @return <br>
	 *         Always null.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Assigns the column and object with the information that is to be
	 * displayed.
	 *
	 * @param element
	 *            File that the column will display.<br>
	 * @param columnIndex
	 *            Index of the column that the object will be assigned to.<br>
	 * @return <br>
	 *         {@link String} Elements name and path information for the column.
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Anything other than an IFile, including null, shows as an empty string in every column.
		if ((element == null) || !(element instanceof IFile)) {
			return "";//$NON-NLS-1$
		}
		// Column 0 is always left empty, which suits the checkbox column of the table.
		if (columnIndex == 1) {
			return ((IFile) element).getName();
		}
		if (columnIndex == 2) {
			// Column 2 shows the containing path, for example "/Proj/wsdl" for the file
			// "/Proj/wsdl/a.wsdl".
			return ((IFile) element).getFullPath().removeLastSegments(1)
					.toString();
		}

		return "";//$NON-NLS-1$
	}

	/**
	 * Listeners are not supported.
	 *
	 * @param listener
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Nothing to dispose.
	 */
	public void dispose() {
	}

	/**
	 * No property affects the labels.
	 *
	 * @param element
	 * @param property
	 * @return Always false.
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * Listeners are not supported.
	 *
	 * @param listener
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

}
