/*
 * Header counterpart of ITableBody, using ITableHeaderAttributes in place of the body attributes.
 * It has the identical method set: cell factories for four content forms, row and column cursor
 * accessors, a last-row getter, the noValuesFilter pair and isEmpty.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableHeaderAttributes;

import java.util.Vector;

public interface ITableHeader extends IDocumentElement, ITableHeaderAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public ITableCell createTableCell(String value);

	/**
	 * The two ints are named newNumberOfColumns and newCurrentRow, matching the setNumberOfColumns
	 * and setCurrentRow pair below rather than the span names used by ITable.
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
