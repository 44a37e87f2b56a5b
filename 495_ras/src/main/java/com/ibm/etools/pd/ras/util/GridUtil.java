package com.ibm.etools.pd.ras.util;

import org.eclipse.swt.layout.GridData;

/**
 * GridData shapes the plug-in's pages use.
 */
public class GridUtil {
	/** A GridData filling both ways. */
	public static GridData createFill() {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		return data;
	}

	/** A GridData filling horizontally. */
	public static GridData createHorizontalFill() {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		return data;
	}
}
