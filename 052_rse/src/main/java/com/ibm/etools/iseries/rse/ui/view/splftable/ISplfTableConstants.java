package com.ibm.etools.iseries.rse.ui.view.splftable;

import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;

/**
 * Column layout of the spooled file table view. A column type is an index into
 * COLUMN_PROPERTIES and the column header strings (0 file, 1 user, 2 output queue, 3 user data,
 * 4 status, 5 total pages); 7 in a mapping ends the list of shown columns.
 */
public interface ISplfTableConstants
{
	public static final String[] COLUMN_PROPERTIES = { "file", "user", "outq", "userdata", "status", "pages" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	/** the basic format shows all six columns in type order */
	public static final int[] BASIC_COLUMN_MAPPINGS = { 0, 1, 2, 3, 4, 5 };

	/** initial widths, by column type */
	public static final int[] BASIC_COLUMN_WIDTHS = { 100, 100, 100, 150, 80, 80 };

	/** layout weights, by column type */
	public static final ColumnLayoutData[] BASIC_COLUMN_LAYOUTS = {
		new ColumnWeightData(100), new ColumnWeightData(100), new ColumnWeightData(100),
		new ColumnWeightData(150), new ColumnWeightData(80), new ColumnWeightData(80) };
}
