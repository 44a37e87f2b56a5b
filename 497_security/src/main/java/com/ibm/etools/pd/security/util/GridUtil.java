package com.ibm.etools.pd.security.util;

import org.eclipse.swt.layout.GridData;

/**
 * See GridData
 */
public class GridUtil {
public GridUtil() {
	super();
}
/**
 * Constructs a GridData with full fill
 * style rules
 */
public static GridData createFill() {
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	data.verticalAlignment = GridData.FILL;
	data.grabExcessVerticalSpace = true;
	return data;
}
/**
 * Constructs a GridData with full horizontal fill
 * style rules
 */
public static GridData createHorizontalFill() {
	GridData data = new GridData();
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	return data;
}
/**
 * Constructs a GridData with full vertical fill
 * style rules
 */
public static GridData createVerticalFill() {
	GridData data = new GridData();
	data.verticalAlignment = GridData.FILL;
	data.grabExcessVerticalSpace = true;
	return data;
}
}
