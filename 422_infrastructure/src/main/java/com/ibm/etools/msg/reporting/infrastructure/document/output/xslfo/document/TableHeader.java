package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBorderStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.TextCreator;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableHeader;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableRow;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTableHeader;

import java.util.Iterator;
import java.util.Vector;

/**
 * Customized XSL-FO tag library [table-header] element, which creates a table
 * header using the {@link XslFoTableHeader} and provides convenient methods to
 * interact with the [table-header] element directly.
 * 
 */
public class TableHeader extends XslFoTableHeader implements ITableHeader {

	// Class-wide static info
	// ======================

	static final String COPYRIGHT = "Northwind Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Northwind Systems 2009, 2011."; //$NON-NLS-1$

	/**
	 * Rows are counted from 1 and columns from 0, the same as in TableBody.
	 */
	private int currentRow = 1;
	/**
	 * Stays 0 until set, and with 0 getCurrentTableRow returns null and createTableCell throws a
	 * NullPointerException.
	 */
	private int numberOfColumns = 0;
	private int currentColumn = 0;
	/**
	 * Tracks cells whose row span still reaches into rows below, as TableBody does.
	 */
	private Vector<SpanInformation> spanInformationVector = new Vector<SpanInformation>(
			1);
	private ReportLayoutSettings reportLayoutSettings;
	private boolean layoutTable = false;
	private int[] noValuesFilter = null;

	/**
	 * Initializes a new instance of the {@link TableHeader} class.
	 * 
	 */
	public TableHeader() {
		// intentionally empty
	}

	/**
	 * Initializes a new instance of the {@link TableHeader} class.
	 * 
	 * @param layoutTable
	 *            <code>true</code> if this [table-header] element is used only
	 *            for report layout purposes and <code>false</code> if this
	 *            [table-header] element contains actual report data.
	 * 
	 */
	public TableHeader(boolean layoutTable) {
		super();
		setLayoutTable(layoutTable);
	}

	/**
	 * Initializes a new instance of the {@link TableHeader} class.
	 * 
	 * @param reportLayoutSettings
	 *            {@link ReportLayoutSettings} to be used
	 * 
	 */
	public TableHeader(ReportLayoutSettings reportLayoutSettings) {
		super();
		setReportLayoutSettings(reportLayoutSettings);
	}

	/**
	 * Initializes a new instance of the {@link TableHeader} class.
	 * 
	 * @param layoutTable
	 *            <code>true</code> if this [table-header] element is used only
	 *            for report layout purposes and <code>false</code> if this
	 *            [table-header] element contains actual report data.
	 * @param reportLayoutSettings
	 *            {@link ReportLayoutSettings} to be used
	 * 
	 */
	public TableHeader(boolean layoutTable,
			ReportLayoutSettings reportLayoutSettings) {
		super();
		setLayoutTable(layoutTable);
		setReportLayoutSettings(reportLayoutSettings);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param value
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(String value) {
		return createTableCell(value, 1, 1);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param value
	 * @param numberColumnsSpanned
	 * @param numberRowsSpanned
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(String value, int numberColumnsSpanned,
			int numberRowsSpanned) {
		return createTableCell(createText(DocumentTextType.DEFINITION_TEXT,
				value), numberColumnsSpanned, numberRowsSpanned);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param text
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(IText text) {
		return createTableCell(text, 1, 1);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param text
	 * @param numberColumnsSpanned
	 * @param numberRowsSpanned
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(IText text, int numberColumnsSpanned,
			int numberRowsSpanned) {
		ITableCell tableCell = null;
		// This call may add a row and move currentColumn, so it must come before the column count
		// is advanced.
		tableCell = getCurrentTableRow().createTableCell();

		// formats
		if (isLayoutTable()) {
			tableCell.setPadding("0pt"); //$NON-NLS-1$
		} else {
			tableCell.setBorderColor("165,165,165"); //$NON-NLS-1$
			// Header cells get a tinted background, while body cells use 255,255,255.
			tableCell.setBackgroundColor("236,233,216"); //$NON-NLS-1$
			tableCell
					.setBorderBottomStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderTopStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderLeftStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderRightStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setPadding("2pt"); //$NON-NLS-1$
		}

		// set the values
		tableCell.setNumberColumnsSpanned(numberColumnsSpanned);
		tableCell.setNumberRowsSpanned(numberRowsSpanned);
		tableCell.addText(text);
		// The next cell moves on to a new row once the spanned columns reach numberOfColumns.
		setCurrentColumn(getCurrentColumn() + numberColumnsSpanned);
		if (getCurrentColumn() >= this.getNumberOfColumns()) {
			setCurrentRow(getCurrentRow() + 1);
			setCurrentColumn(0);
		}
		if (numberRowsSpanned > 1) {
			// if a cell is spanning over more than one row, keep track
			SpanInformation spanInformation = new SpanInformation();
			spanInformation.setNumberColumnsSpanned(numberColumnsSpanned);
			spanInformation.setNumberRowsSpanned(numberRowsSpanned);
			getSpanInformationVector().add(spanInformation);
		}

		// return it
		return tableCell;
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param values
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(String[] values) {
		return createTableCell(values, 1, 1);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param values
	 * @param numberColumnsSpanned
	 * @param numberRowsSpanned
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(String[] values,
			int numberColumnsSpanned, int numberRowsSpanned) {
		ITableCell tableCell = null;

		// A null or empty array adds no cell and returns null.
		if ((values != null) && (values.length > 0)) {
			Vector<IText> texts = new Vector<IText>(1);
			for (int i = 0; i < values.length; i++) {
				texts.add(createText(DocumentTextType.DEFINITION_TEXT,
						values[i]));
			}
			return createTableCell(texts, numberColumnsSpanned,
					numberRowsSpanned);
		}

		return tableCell;
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param texts
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(Vector texts) {
		return createTableCell(texts, 1, 1);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableHeader}.
	 * 
	 * @param texts
	 * @param numberColumnsSpanned
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(Vector texts,
			int numberColumnsSpanned, int numberRowsSpanned) {
		ITableCell tableCell = null;
		tableCell = getCurrentTableRow().createTableCell();

		// formats
		if (isLayoutTable()) {
			tableCell.setPadding("0pt"); //$NON-NLS-1$
		} else {
			tableCell.setBorderColor("165,165,165"); //$NON-NLS-1$
			tableCell.setBackgroundColor("236,233,216"); //$NON-NLS-1$
			tableCell
					.setBorderBottomStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderTopStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderLeftStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setBorderRightStyle(DocumentBorderStyle.SOLID.toString());
			tableCell.setPadding("2pt"); //$NON-NLS-1$
		}

		// set the values
		tableCell.setNumberColumnsSpanned(numberColumnsSpanned);
		tableCell.setNumberRowsSpanned(numberRowsSpanned);
		Iterator<?> iterator = texts.iterator();
		while (iterator.hasNext()) {
			// Unlike TableBody, every element is cast to IText, so an element of any other type
			// throws a ClassCastException.
			tableCell.addText((IText) iterator.next());
		}
		setCurrentColumn(getCurrentColumn() + numberColumnsSpanned);
		if (getCurrentColumn() >= this.getNumberOfColumns()) {
			setCurrentRow(getCurrentRow() + 1);
			setCurrentColumn(0);
		}
		if (numberRowsSpanned > 1) {
			// if a cell is spanning over more than one row, keep track
			SpanInformation spanInformation = new SpanInformation();
			spanInformation.setNumberColumnsSpanned(numberColumnsSpanned);
			spanInformation.setNumberRowsSpanned(numberRowsSpanned);
			getSpanInformationVector().add(spanInformation);
		}
		// return it
		return tableCell;
	}

	/**
	 * Gets the current {@link TableRow} which will be added as an element at
	 * the {@link TableHeader}.
	 * 
	 * @return the current {@link TableRow} which will be added as an element at
	 *         the {@link TableHeader}.
	 * 
	 */
	protected ITableRow getCurrentTableRow() {
		ITableRow tableRow = null;
		Vector<SpanInformation> deleteVector = new Vector<SpanInformation>(1);

		// Returns null when the current row is full or no column count has been set.
		if (getCurrentColumn() < this.getNumberOfColumns()) {

			if (getElements().isEmpty()
					|| (getElements().size() < getCurrentRow())) {

				// create row with cell
				ITableRow newTableRow = createTableRow();
				// Each new row starts with one empty cell that takes up a column.
				newTableRow.createTableCell();

				// set values
				setCurrentColumn(getCurrentColumn() + 1);
				getElements().add(newTableRow);

				// if table cells with spanning are already defined, check them
				// also
				Iterator<SpanInformation> iterator = getSpanInformationVector()
						.iterator();
				// Pending row spans take their columns in this row and are counted down; a span
				// down to 1 is dropped after the loop.
				while (iterator.hasNext()) {
					SpanInformation spanInformation = (SpanInformation) iterator.next();
					if (spanInformation.getNumberRowsSpanned() > 1) {
						setCurrentColumn(getCurrentColumn()
								+ spanInformation.getNumberColumnsSpanned());
						spanInformation
								.setNumberRowsSpanned(spanInformation.getNumberRowsSpanned() - 1);
					} else {
						deleteVector.add(spanInformation);
					}
				}

				iterator = deleteVector.iterator();
				while (iterator.hasNext()) {
					SpanInformation spanInformation = (SpanInformation) iterator.next();
					getSpanInformationVector().remove(spanInformation);
				}

			}

			// get it
			tableRow = (ITableRow) getElements().get(getCurrentRow() - 1);
		}

		// return it
		return tableRow;
	}

	/**
	 * Create a {@link TableRow} element.
	 * 
	 * @return {@link TableRow} element that has been created
	 * 
	 */
	protected ITableRow createTableRow() {
		ITableRow tableRow = null;

		tableRow = new TableRow();
		// The row keeps a reference to this header's filter array.
		tableRow.setNoValuesFilter(getNoValuesFilter());

		// return it
		return tableRow;
	}

	/**
	 * Returns the last {@link TableRow} of the {@link TableHeader}. In case no
	 * table row is present, <code>null</code> will be returned.
	 * 
	 * @return the last {@link TableRow} of the {@link TableHeader}. In case no
	 *         table row is present, <code>null</code> will be returned.
	 * 
	 */
	public ITableRow getLastTableRow() {
		ITableRow lastTableRow = null;

		if (!getElements().isEmpty()) {
			lastTableRow = (ITableRow) getElements().lastElement();
		}

		// return it
		return lastTableRow;
	}

	public int getCurrentRow() {
		return currentRow;
	}

	public void setCurrentRow(int currentRow) {
		this.currentRow = currentRow;
	}

	public int getNumberOfColumns() {
		return numberOfColumns;
	}

	public void setNumberOfColumns(int numberOfColumns) {
		this.numberOfColumns = numberOfColumns;
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	public void setCurrentColumn(int currentColumn) {
		this.currentColumn = currentColumn;
	}

	protected ReportLayoutSettings getReportLayoutSettings() {
		return reportLayoutSettings;
	}

	protected void setReportLayoutSettings(
			ReportLayoutSettings reportLayoutSettings) {
		this.reportLayoutSettings = reportLayoutSettings;
	}

	/**
	 * Create a {@link IText} element.
	 * 
	 * @param documentTextType
	 *            that defines which kind of text (e.g. the type of text) should
	 *            be created
	 * @param value
	 *            is the value that should be added
	 * @return {@link IText} element that has been created
	 * 
	 */
	protected IText createText(DocumentTextType documentTextType, String value) {
		IText text = null;

		TextCreator textCreator = new TextCreator(getReportLayoutSettings());
		text = textCreator.createText(true, documentTextType, value);

		if (text != null) {
			text.setMarginLeft(0f);
		}

		// return it
		return text;
	}

	protected Vector<SpanInformation> getSpanInformationVector() {
		return spanInformationVector;
	}

	protected boolean isLayoutTable() {
		return layoutTable;
	}

	protected void setLayoutTable(boolean layoutTable) {
		this.layoutTable = layoutTable;
	}

	public int[] getNoValuesFilter() {
		return this.noValuesFilter;
	}

	public void setNoValuesFilter(int[] noValuesFilter) {
		this.noValuesFilter = noValuesFilter;
	}

	/**
	 * Returns true if the table header contains no elements
	 * 
	 * @return <code>true</code> if there are no elements
	 */
	public boolean isEmpty() {
		// Counts every element, unlike TableBody, which ignores rows that are not to be formatted.
		return this.getElements().isEmpty();
	}
}
