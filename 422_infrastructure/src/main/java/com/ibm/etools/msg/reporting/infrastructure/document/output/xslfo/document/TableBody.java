package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBorderStyle;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.TextCreator;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableBody;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableRow;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTableBody;

import java.util.Iterator;
import java.util.Vector;

/**
 * Customized XSL-FO tag library [table-body] element, which creates a table
 * body using the {@link XslFoTableBody} and provides convenient methods to
 * interact with the [table-body] element directly.
 * 
 */
public class TableBody extends XslFoTableBody implements ITableBody {

	// Class-wide static info
	// ======================

	static final String COPYRIGHT = "Northwind Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Northwind Systems 2009, 2011."; //$NON-NLS-1$

	/**
	 * Rows are counted from 1, so the current row sits at index currentRow - 1 of getElements();
	 * columns are counted from 0.
	 */
	private int currentRow = 1;
	/**
	 * Stays 0 until set, and with 0 getCurrentTableRow always returns null, so createTableCell
	 * then throws a NullPointerException.
	 */
	private int numberOfColumns = 0;
	private int currentColumn = 0;
	/**
	 * Holds one entry for each cell whose row span is still reaching into rows below;
	 * getCurrentTableRow counts these down row by row.
	 */
	private Vector<SpanInformation> spanInformationVector = new Vector<SpanInformation>(
			1);
	private ReportLayoutSettings reportLayoutSettings;
	private boolean layoutTable = false;
	/**
	 * Handed as is to every row created here, so it must be set before the first cell is added to
	 * reach every row.
	 */
	private int[] noValuesFilter = null;

	/**
	 * Initializes a new instance of the {@link TableBody} class.
	 * 
	 */
	public TableBody() {
		// intentionally empty
	}

	/**
	 * Initializes a new instance of the {@link TableBody} class.
	 * 
	 * @param layoutTable
	 *            <code>true</code> if this [table-body] element is used only
	 *            for report layout purposes and <code>false</code> if this
	 *            [table-body] element contains actual report data.
	 * 
	 */
	public TableBody(boolean layoutTable) {
		super();
		setLayoutTable(layoutTable);
	}

	/**
	 * Initializes a new instance of the {@link TableBody} class.
	 * 
	 * @param reportLayoutSettings
	 *            {@link ReportLayoutSettings} to be used
	 * 
	 */
	public TableBody(ReportLayoutSettings reportLayoutSettings) {
		super();
		setReportLayoutSettings(reportLayoutSettings);
	}

	/**
	 * Initializes a new instance of the {@link TableBody} class.
	 * 
	 * @param layoutTable
	 *            <code>true</code> if this [table-body] element is used only
	 *            for report layout purposes and <code>false</code> if this
	 *            [table-body] element contains actual report data.
	 * @param reportLayoutSettings
	 *            {@link ReportLayoutSettings} to be used
	 * 
	 */
	public TableBody(boolean layoutTable,
			ReportLayoutSettings reportLayoutSettings) {
		super();
		setLayoutTable(layoutTable);
		setReportLayoutSettings(reportLayoutSettings);
	}

	/**
	 * Create a {@link TableCell} which will be added as an element at the
	 * {@link TableBody}.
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
	 * {@link TableBody}.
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
	 * {@link TableBody}.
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
	 * {@link TableBody}.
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
		// This call may add a new row (with its own first cell) and move currentColumn, so it has
		// to run before the column count is advanced below.
		tableCell = getCurrentTableRow().createTableCell();

		// formats
		if (isLayoutTable()) {
			// Layout tables only position content, so they get no border and no padding.
			tableCell.setPadding("0pt"); //$NON-NLS-1$
		} else {
			tableCell.setBorderColor("165,165,165"); //$NON-NLS-1$
			tableCell.setBackgroundColor("255,255,255"); //$NON-NLS-1$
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
		// Move past the columns this cell covers; once the row is full, the next cell starts a new
		// row at column 0. For example, with 3 columns, cells spanning 2 and then 1 move the count
		// 0 to 2 to 3, so the body goes on to row 2.
		setCurrentColumn(getCurrentColumn() + numberColumnsSpanned);
		if (getCurrentColumn() >= this.getNumberOfColumns()) {
			setCurrentRow(getCurrentRow() + 1);
			setCurrentColumn(0);
		}
		// Spans of 1 need no tracking; only cells reaching into later rows are remembered so those
		// rows can skip their columns.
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
	 * {@link TableBody}.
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
	 * {@link TableBody}.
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

		// A null or empty array adds no cell, leaves the row and column counts unchanged and
		// returns null.
		if ((values != null) && (values.length > 0)) {
			Vector<IText> texts = new Vector<IText>(1);
			for (int i = 0; i < values.length; i++) {
				// One text for each value, so the cell shows the values one after another.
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
	 * {@link TableBody}.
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
	 * {@link TableBody}.
	 * 
	 * @param texts
	 * @param numberColumnsSpanned
	 * @return {@link ITableCell} that has been created and added
	 * 
	 */
	public ITableCell createTableCell(Vector texts,
			int numberColumnsSpanned, int numberRowsSpanned) {
		ITableCell tableCell = null;
		// Same steps as the IText version; see there for why the row is looked up first.
		tableCell = getCurrentTableRow().createTableCell();

		// formats
		if (isLayoutTable()) {
			tableCell.setPadding("0pt"); //$NON-NLS-1$
		} else {
			tableCell.setBorderColor("165,165,165"); //$NON-NLS-1$
			tableCell.setBackgroundColor("255,255,255"); //$NON-NLS-1$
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
			Object oElm = iterator.next();
			// Elements that are not IText are skipped silently instead of failing on a cast.
			if (oElm instanceof IText) {
				tableCell.addText((IText) oElm);
			}
		}
		// The column count and the span tracking work the same way as in the IText version.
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
	 * the {@link TableBody}.
	 * 
	 * @return the current {@link TableRow} which will be added as an element at
	 *         the {@link TableBody}.
	 * 
	 */
	protected ITableRow getCurrentTableRow() {
		// Returns null when the current row is already full (currentColumn >= numberOfColumns),
		// and that includes numberOfColumns = 0.
		ITableRow tableRow = null;
		Vector<SpanInformation> deleteVector = new Vector<SpanInformation>(1);

		if (getCurrentColumn() < this.getNumberOfColumns()) {

			// A new row is needed only when no row exists yet for currentRow, that is when
			// currentRow moves past the last row added.
			if (getElements().isEmpty()
					|| (getElements().size() < getCurrentRow())) {

				// create row with cell
				ITableRow newTableRow = createTableRow();
				// Every new row starts with one extra empty cell, and the column count goes up by
				// 1 for it.
				newTableRow.createTableCell();

				// set values
				setCurrentColumn(getCurrentColumn() + 1);
				getElements().add(newTableRow);

				// if table cells with spanning are already defined, check them
				// also
				Iterator<SpanInformation> iterator = getSpanInformationVector()
						.iterator();
				// Each pending row span uses up its columns in this new row and has one fewer row
				// left. A span that is already down to 1 is dropped instead of counted. Example: a
				// cell spanning 2 columns and 3 rows takes 2 columns in each of the next two rows
				// and is removed on the third.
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

				// Dropped entries are removed only after the loop above has finished, so the span
				// list is never changed while it is being walked.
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
		// The row keeps a reference to the same filter array as this body, so later changes made
		// through that array affect every row.
		tableRow.setNoValuesFilter(getNoValuesFilter());

		// return it
		return tableRow;
	}

	/**
	 * Returns the last {@link TableRow} of the {@link TableBody}. In case no
	 * table row is present, <code>null</code> will be returned.
	 * 
	 * @return the last {@link TableRow} of the {@link TableBody}. In case no
	 *         table row is present, <code>null</code> will be returned.
	 * 
	 */
	public ITableRow getLastTableRow() {
		ITableRow lastTableRow = null;

		if (!getElements().isEmpty()) {
			// Assumes every element is an ITableRow; any other element here causes a
			// ClassCastException.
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

		// A new TextCreator is made for each call, using whatever layout settings are current at
		// that moment, which may be null.
		TextCreator textCreator = new TextCreator(getReportLayoutSettings());
		text = textCreator.createText(true, documentTextType, value);

		if (text != null) {
			// Left margin is set to 0 so cell text lines up with the cell padding; a null text is
			// returned as is and then ignored by addText.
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
	 * Returns true if the table contains no row element that is to be
	 * formatted
	 * 
	 * @return <code>true</code> if no row is to be formatted
	 */
	public boolean isEmpty() {
		boolean empty = true;
		// Rows that are not to be formatted do not count, so a body holding only such rows is
		// still treated as empty.
		for(Object next:this.getElements()){
			if(next instanceof ITableRow){
				if(((ITableRow)next).isRowToBeFormatted()){
					empty = false;
					break;
				}
			}
		}
		return empty;
	}
}
