/*
 * Table element that is also its own ITableAttributes. Its factories build columns from float
 * widths, single header or body cells, and whole header or body rows. Cell content can be a
 * String, an IText, a String array or a raw Vector, each with an optional column span and row
 * span. Row content can be a String array, a String matrix or a Vector. A bullet, a text type and
 * an int array named noValuesFilter are held alongside; ITableBody and ITableHeader also declare
 * noValuesFilter.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes;

import java.util.Vector;

public interface ITable extends IDocumentElement, ITableAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public ITableColumn createTableColumn(float width);

	/**
	 * Array form of createTableColumn, taking all column widths in one call and returning an
	 * ITableColumn array.
	 */
	public ITableColumn[] createTableColumns(float[] columnWidths);

	public ITableCell createTableHeaderCell(String value);

	/**
	 * In every span overload of this interface the two ints come in the order column span, then
	 * row span.
	 */
	public ITableCell createTableHeaderCell(String value, int columnSpan, int rowSpan);

	public ITableCell createTableHeaderCell(IText value);

	public ITableCell createTableHeaderCell(IText value, int columnSpan, int rowSpan);

	public ITableCell createTableHeaderCell(String[] values);

	public ITableCell createTableHeaderCell(String[] values, int columnSpan, int rowSpan);

	/**
	 * The Vector is raw, so the compiler does not check the type of its elements.
	 */
	public ITableCell createTableHeaderCell(Vector values);

	public ITableCell createTableHeaderCell(Vector values, int columnSpan, int rowSpan);

	public ITableRow createTableHeader(String[] values);

	public ITableRow createTableHeader(String[][] values);

	public ITableRow createTableHeader(Vector values);

	public ITableCell createTableBodyCell(IText value);

	public ITableCell createTableBodyCell(IText value, int columnSpan, int rowSpan);

	public ITableCell createTableBodyCell(String value);

	public ITableCell createTableBodyCell(String value, int columnSpan, int rowSpan);

	public ITableCell createTableBodyCell(String[] values);

	public ITableCell createTableBodyCell(String[] values, int columnSpan, int rowSpan);

	public ITableCell createTableBodyCell(Vector values);

	public ITableCell createTableBodyCell(Vector values, int columnSpan, int rowSpan);

	public ITableRow createTableBody(String[] values);

	public ITableRow createTableBody(Vector values);

	public ITableRow createTableBody(String[][] values);

	public void setDocumentBullet(DocumentBullet documentBullet);

	public DocumentBullet getDocumentBullet();

	/**
	 * Unlike IText, this interface also has a setter for the text type.
	 */
	public DocumentTextType getDocumentTextType();

	public void setDocumentTextType(DocumentTextType textType);

	public int[] getNoValuesFilter();

	public void setNoValuesFilter(int[] noValuesFilter);

}
