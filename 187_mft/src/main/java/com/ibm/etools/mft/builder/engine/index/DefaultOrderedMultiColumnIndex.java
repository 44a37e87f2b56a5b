package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.ITable;

/**
 * Ordered multi-column index using the base implementation.
 * 
 */
public final class DefaultOrderedMultiColumnIndex
	extends BaseOrderedMultiColumnIndex
{

	public static final String copyright =
		"Licensed Material - Property of Example Corp " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "//$NON-NLS-1$	
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by " //$NON-NLS-1$
		+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Instantiates a new default ordered multi column index.
	 * 
	 * @param name
	 *            the name
	 * @param indexColumns
	 *            the index columns
	 * @param table
	 *            the table
	 */
	public DefaultOrderedMultiColumnIndex(
		String name,
		IColumn[] indexColumns,
		ITable table)
	{
		// indexColumns must hold at least two columns; only the first two are indexed, and only
		// the first is told about this index.
		super(name, indexColumns, table);
		
	
	}
}
