package com.ibm.etools.rsc.core.ui.util;

import org.eclipse.swt.layout.GridData;

/**
 * Grid layout data the data tools' dialogs share.
 */
public class GridUtil {

	/**
	 * Layout data that fills the cell and takes the extra room in both directions.
	 */
	public static GridData createFill() {
		return new GridData(GridData.FILL_BOTH);
	}
}
