package com.ibm.etools.webtools.wizards.impl;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTRegionData;

/**
 * Rows of the file names preview table, read from the region data given as input: one row per file
 * the region generates, holding the file's label and its name (the region's prefix followed by the
 * file's suffix), as FileNamesTableLabelProvider shows them.
 */
public class FileNamesTableContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof WTRegionData))
			return new Object[0];
		WTRegionData data = (WTRegionData) inputElement;
		String prefix = data.getPrefix() == null ? "" : data.getPrefix(); //$NON-NLS-1$
		IWTFileData[] files = data.getFiles();
		Object[] rows = new Object[files.length];
		for (int i = 0; i < files.length; i++)
			rows[i] = new String[] { files[i].getLabel(), prefix + files[i].getSuffix() };
		return rows;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// rows are read from the input each time
	}

	public void dispose() {
		// nothing held
	}
}
