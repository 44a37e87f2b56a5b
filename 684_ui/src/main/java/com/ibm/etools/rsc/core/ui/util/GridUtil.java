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

	/** Fills the cell's height (a list or tree beside a column of buttons). */
	public static GridData createVerticalFill() {
		return new GridData(GridData.FILL_VERTICAL);
	}

	/** Fills the cell's width (a text field or combo beside its label). */
	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}
}
