/*
 * Body section of a table, carrying ITableBodyAttributes. It creates cells from the same four
 * content forms as ITable. It tracks a current row, a current column and a column count through
 * getters and setters. It also exposes the last row through getLastTableRow and answers isEmpty.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableBodyAttributes;

import java.util.Vector;

public interface ITableBody extends IDocumentElement, ITableBodyAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public ITableCell createTableCell(String value);

	/**
	 * Here the two ints are named for the column count and the current row, rather than for spans
	 * as in ITable.
	 */
	public ITableCell createTableCell(String value, int newNumberOfColumns, int newCurrentRow);

	public ITableCell createTableCell(IText value);

	public ITableCell createTableCell(IText value, int newNumberOfColumns, int newCurrentRow);

	public ITableCell createTableCell(String[] value);

	public ITableCell createTableCell(String[] value, int newNumberOfColumns, int newCurrentRow);

	public ITableCell createTableCell(Vector value);

	public ITableCell createTableCell(Vector value, int newNumberOfColumns, int newCurrentRow);

	public ITableRow getLastTableRow();

	public int getCurrentRow();

	public void setCurrentRow(int currentRow);

	public int getNumberOfColumns();

	public void setNumberOfColumns(int numberOfColumns);

	public int getCurrentColumn();

	public void setCurrentColumn(int currentColumn);

	public int[] getNoValuesFilter();

	public void setNoValuesFilter(int[] noValuesFilter);

	public boolean isEmpty();

}
