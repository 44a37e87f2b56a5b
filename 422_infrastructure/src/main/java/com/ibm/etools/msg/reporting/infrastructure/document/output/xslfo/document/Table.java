package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTableLayout;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.DocumentFactory;
import com.ibm.etools.msg.reporting.infrastructure.document.output.common.TextCreator;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableBody;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableCell;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableColumn;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableHeader;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITableRow;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib.XslFoTable;

import java.util.Iterator;
import java.util.Vector;

/**
 * The Table class creates a basic table with its indent column, table
 * columns, header and body.
 * <P>
 * If table cells are created that specify row or column spans they should be
 * created in the order of creation e.g. span on row 1 followed by row 2
 * followed by row 3 etc.
 * 
 */
public class Table extends XslFoTable implements ITable {
    final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$

    private ReportLayoutSettings reportLayoutSettings = null;
    private Vector<IDocumentElement> tableColumnVector = new Vector<IDocumentElement>(0);
    private ITableHeader tableHeader = null;
    private ITableBody tableBody = null;
    private DocumentBullet documentBullet = null;
    private DocumentTextType documentTextType = DocumentTextType.DEFINITION_TEXT;
    private float marginLeft = 0;
    private float tableIndent = 0;
    private float tableTitleIndent = 0;
    private boolean layoutTable = false;
    private int[] noValuesFilter = null;
    private IText tableTitle = null;
    private IText tableCaptionText = null;

    /**
     * The default Table constructor
     */
    public Table() {
        super();
        initialize();
    }

    /**
     * This Table constructor establishes a Table size or indentation that
     * differs from the default.
     * 
     * @param tableIndent
     *          is the amount to indent the table in millimeters.
     */
    public Table(float tableIndent) {
        super();
        initialize();
        setTableIndent(tableIndent);
    }

    /**
     * This Table class constructor accepts a new ReportLayoutSettings to change
     * default table settings e.g. page width, etc.
     * 
     * @param reportLayoutSettings
     *          is the ReportLayoutSettings class that defines key positional
     *          modifiers e.g. page width, page height, etc.
     */
    public Table(ReportLayoutSettings reportLayoutSettings) {
        super();
        setReportLayoutSettings(reportLayoutSettings);
        initialize();
    }

    /**
     * This Table class constructor accepts a new ReportLayoutSettings to change
     * default table settings e.g. page width, etc.
     * 
     * @param reportLayoutSettings
     *          is the ReportLayoutSettings class that defines key positional
     *          modifiers e.g. page width, page height, etc.
     * @param tableIndent
     *          is the amount to indent the table in millimeters.
     */
    public Table(ReportLayoutSettings reportLayoutSettings, float tableIndent) {
        super();
        setReportLayoutSettings(reportLayoutSettings);
        initialize();
        setTableIndent(tableIndent);
    }

    /**
     * This Table class constructor specifies the ReportLayoutSettings, table
     * indent, table title and table caption text.
     * 
     * @param reportLayoutSettings
     *          is the ReportLayoutSettings class that defines key positional
     *          modifiers e.g. page width, page height, etc.
     * @param tableIndent
     *          is the amount to indent the table in millimeters.
     * @param tableTitle
     *          is the table title
     * @param tableCaptionText
     *          is the table caption text
     */
    public Table(ReportLayoutSettings reportLayoutSettings, float tableIndent, String tableTitle, String tableCaptionText) {
        super();
        setReportLayoutSettings(reportLayoutSettings);
        initialize();
        setTableIndent(tableIndent);
        setTableTitleIndent(tableIndent);
        setTableTitle(tableTitle);
        setTableCaptionText(tableCaptionText);

        // For a table title re-adjust the table indent.
        if (getTableTitle() != null && getTableTitle().getText() != null && getTableTitle().getText().length() > 0) {
            // A non-empty title shifts the table body 5 millimeters further right than the title.
            // The title indent was already captured above, so it keeps the unshifted value. An
            // empty or null title leaves the indent unchanged.
            setTableIndent(getTableIndent() + 5.0f);
        }

        // This constructor builds the title and caption from strings. Null values become empty
        // text objects.
        return;
    }

    /**
     * This Table class constructor specifies the ReportLayoutSettings, table
     * indent, table title and table caption text.
     * 
     * @param reportLayoutSettings
     *          is the ReportLayoutSettings class that defines key positional
     *          modifiers e.g. page width, page height, etc.
     * @param tableIndent
     *          is the amount to indent the table in millimeters.
     * @param tableTitle
     *          is the table title
     * @param tableCaptionText
     *          is the table caption text
     */
    public Table(ReportLayoutSettings reportLayoutSettings, float tableIndent, IText tableTitle, IText tableCaptionText) {
        super();
        setReportLayoutSettings(reportLayoutSettings);
        initialize();
        setTableIndent(tableIndent);
        setTableTitleIndent(tableIndent);
        setTableTitle(tableTitle);
        setTableCaptionText(tableCaptionText);

        // For a table title re-adjust the table indent.
        if (getTableTitle() != null && getTableTitle().getText() != null && getTableTitle().getText().length() > 0) {
            // Same rule as the String constructor: only a title with non-empty text adds 5
            // millimeters to the table indent. The title indent keeps the value that was passed
            // in.
            setTableIndent(getTableIndent() + 5.0f);
        }

        return;
    }

    /**
     * The initialize method sets the default attributes of width, margins and so
     * forth.
     * 
     */
    protected void initialize() {
        // The constructors that take settings store them before calling this method, so a null
        // here means the default settings must be built before page width and height are read
        // below.
        if (getReportLayoutSettings() == null) {
            setReportLayoutSettings(new ReportLayoutSettings());
        }

        String width = Float.toString(getReportLayoutSettings().getPageWidth());
        // The left margin is 3 percent of the page width. For a page width of 210 the margin is
        // 6.3, and that margin is later added into the width of the indent column.
        setMarginLeft(getReportLayoutSettings().getPageWidth() * 0.03f);
        // The space before the table is 0.7 percent of the page height. For a page height of 297
        // this gives about 2.08.
        setSpaceBefore(getReportLayoutSettings().getPageHeight() * 0.007f);

        // The indent is reset to zero here. Constructors that take an indent must therefore call
        // setTableIndent after initialize, or their value would be overwritten.
        setTableIndent(0);
        setTextAlign(DocumentAlign.LEFT.toString());
        // The table width is the full page width in millimeters, for example "210.0mm". The indent
        // column is not subtracted from it.
        setWidth(width + "mm"); //$NON-NLS-1$
        setHyphenate(true);
        setTableLayout(DocumentTableLayout.FIXED.toString());

        return;
    }

    /**
     * The createIndentColumn method generates the indent column.
     * <P>
     * 
     */
    protected void createIndentColumn() {
        ITableColumn tableColumn = null;

        // The indent column is added only while no column exists, so it is always the first
        // column. Its width is the left margin plus the table indent as they stand at the time the
        // first real column is created. Later changes to either value do not resize it.
        if (getNumberOfColumns() <= 0) {
            tableColumn = new TableColumn(0);
            tableColumn.incrementIndentColumnWidth(getMarginLeft() + getTableIndent());
            tableColumn.setDocumentColumnWidth(DocumentUnit.MILLIMETER);
            getTableColumnVector().add(tableColumn);
            getElements().add(tableColumn);
        }

        return;
    }

    /**
     * The createTableColumn method generates a table column with the specified
     * column width.
     * 
     * @param columnWidth
     *          is the width of the table column in value identified by column
     *          unit.
     * @return the newly created table column.
     */
    public ITableColumn createTableColumn(float columnWidth) {
        ITableColumn tableColumn = null;

        // Every real column is preceded by the indent column, so the column count is one more than
        // the number of columns requested. For example, three widths give a count of 4.
        createIndentColumn();
        tableColumn = new TableColumn(columnWidth);
        getTableColumnVector().add(tableColumn);
        getElements().add(tableColumn);

        return tableColumn;
    }

    /**
     * The createTableColumns method creates multiple table columns with the
     * specified column widths.
     * 
     * @param columnWidths
     *          is the array of column widths where each column grid is measured
     *          to the specified unit.
     * @return the newly created table columns.
     */
    public ITableColumn[] createTableColumns(float[] columnWidths) {
        ITableColumn[] tableColumns = null;

        // A null or empty array creates no columns, not even the indent column, and returns null.
        if (columnWidths != null && columnWidths.length > 0) {
            // The returned array holds only the requested columns, not the indent column.
            tableColumns = new TableColumn[columnWidths.length];
            for (int i = 0; i < columnWidths.length; i++) {
                tableColumns[i] = createTableColumn(columnWidths[i]);
            }
        }

        return tableColumns;
    }

    /**
     * This createTableHeaderCell method creates a table header cell from a
     * string value and adds it to the next available table column.
     * 
     * @param cellValue
     *          is the string of text placed in the table header cell.
     * @return the newly created table cell.
     */
    public ITableCell createTableHeaderCell(String cellValue) {
        ITableCell tableCell = null;

        // Header cells require at least one column, and that implies the indent column exists too.
        // Without columns the method returns null and nothing is created.
        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableHeaderCell(cellValue, 1, 1);
        }

        return tableCell;
    }

    /**
     * The createTableHeaderCell method creates a table header cell from a string
     * value and adds it to the next available table column.
     * 
     * @param cellValue
     *          is the string of text placed in the table header cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * 
     * @return the newly created table cell.
     */
    public ITableCell createTableHeaderCell(String cellValue, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell =
                createTableHeaderCell(createText(getDocumentTextType(), cellValue), numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableHeaderCell method creates a table header cell from a text
     * placed in a row model and adds it to the next available table column.
     * 
     * @param cellText
     *          is the text placed in the table header cell.
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(IText cellText) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableHeaderCell(cellText, 1, 1);
        }

        return tableCell;
    }

    /**
     * The createTableHeaderCell method creates a table header cell from a text
     * placed in a row model and adds it to the next available table column.
     * 
     * @param cellText
     *          is the text placed in the table header cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(IText cellText, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = getTableHeader().createTableCell(cellText, numberOfColumnSpans, numberOfRowSpans);

        }

        return tableCell;
    }

    /**
     * This createTableHeaderCell method creates a series of table header cells
     * from a string value and adds it to the next available table column.
     * 
     * @param cellTextValues
     *          is the string of text placed in the table header cell.
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(String[] cellTextValues) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableHeaderCell(cellTextValues, 1, 1);
        }

        return tableCell;
    }

    /**
     * The createTableHeaderCell method creates a series of table header cells
     * from a string value and adds it to the next available table column.
     * 
     * @param cellTextValues
     *          is the string of text placed in the table header cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * 
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(String[] cellTextValues, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellTextValues != null
            && cellTextValues.length > 0) {
            // Each string becomes its own text element, and all of them are placed together in one
            // cell. The array does not produce one cell per string.
            Vector elements = new Vector(1);

            for (int i = 0; i < cellTextValues.length; i++) {
                elements.add(createText(getDocumentTextType(), cellTextValues[i]));
            }

            tableCell = createTableHeaderCell(elements, numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableHeaderCell method a table header cell from a stream of
     * string elements placed in a row model and adds it to the next available
     * table column e.g. contains text, images, etc.
     * 
     * @param elements
     *          is the vector of elements placed in the table header cell.
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(Vector elements) {
        return createTableHeaderCell(elements, 1, 1);
    }

    /**
     * This createTableHeaderCell method creates a table header cell from a
     * stream of string elements placed in a row model and adds it to the next
     * available table column.
     * 
     * @param elements
     *          is the vector of elements placed in the table header cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * 
     * @return the newly created table header cell.
     */
    public ITableCell createTableHeaderCell(Vector elements, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = getTableHeader().createTableCell(elements, numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * The createTableHeader method generates a table header with one particular
     * value.
     * 
     * @param cellTextValues
     *          is the table header cell values.
     * @return the newly created table header row.
     */
    public ITableRow createTableHeader(String[] cellTextValues) {
        ITableRow tableRow = null;

        // Each string becomes a separate cell with a span of one. The returned row is the header's
        // last row, whatever row the header logic placed those cells in.
        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellTextValues != null
            && cellTextValues.length > 0) {
            for (int i = 0; i < cellTextValues.length; i++) {
                createTableHeaderCell(cellTextValues[i]);
            }

            tableRow = getTableHeader().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * This createTableHeader method generates a table header row with each row
     * consisting of one cell value.
     * 
     * @param cellRowsOfTextValues
     *          is the table header cell values.
     * @return the newly created table header row.
     */
    public ITableRow createTableHeader(String[][] cellRowsOfTextValues) {
        ITableRow tableRow = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellRowsOfTextValues != null
            && cellRowsOfTextValues.length > 0) {
            // Each inner array becomes one cell holding several text elements. It is not turned
            // into a row.
            for (int i = 0; i < cellRowsOfTextValues.length; i++) {
                createTableHeaderCell(cellRowsOfTextValues[i]);
            }

            tableRow = getTableHeader().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * This createTableHeader method generates a table header row with each
     * header cell consisting of multiple values e.g. strings, images, etc.
     * 
     * @param elements
     *          are the table header cell values e.g. strings, images, etc. to
     *          be placed in each table cell.
     * @return the newly created table header row.
     */
    public ITableRow createTableHeader(Vector elements) {
        ITableRow tableRow = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && elements != null) {
            Object object = null;

            // Elements of any type other than IText, String or Vector are skipped without any
            // error.
            for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
                object = iterator.next();
                if (object instanceof IText) {
                    createTableHeaderCell((IText) object);
                } else if (object instanceof String) {
                    createTableHeaderCell((String) object);
                } else if (object instanceof Vector) {
                    createTableHeaderCell((Vector) object);
                }
            }

            tableRow = getTableHeader().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * This createTableBodyCell method generates a table body cell from a Text
     * element in the body table model and adds it on the next available table
     * column.
     * 
     * @param cellText
     *          is the text placed in the table body cell.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(IText cellText) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableBodyCell(cellText, 1, 1);
        }

        return tableCell;
    }

    /**
     * The createTableBodyCell method creates a table body cell from a text
     * placed in a row model and adds it to the next available table column.
     * 
     * @param cellText
     *          is the text placed in the table body cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(IText cellText, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = getTableBody().createTableCell(cellText, numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableBodyCell method generates a table body cell from a value
     * and adds it on the next available table column.
     * 
     * @param cellValue
     *          is the value placed in the table body cell as a string value.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(String cellValue) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableBodyCell(cellValue, 1, 1);
        }

        return tableCell;
    }

    /**
     * This createTableBodyCell method generates a table body cell from a value
     * and adds it on the next available table column.
     * 
     * @param cellValue
     *          is the value placed in the table body cell as a string value.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(String cellValue, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell =
                createTableBodyCell(createText(getDocumentTextType(), cellValue), numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableBodyCell method creates a table cell from an array of text
     * elements placed in row models and adds it on the next available table
     * columns.
     * 
     * @param cellTextValues
     *          is the text placed in the table body cell.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(String[] cellTextValues) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableBodyCell(cellTextValues, 1, 1);
        }

        return tableCell;
    }

    /**
     * The createTableBodyCell method creates a table body cell from an array
     * of text elements placed in row models and adds it to the next available
     * table columns.
     * 
     * @param cellTextValues
     *          is the text placed in the table body cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(String[] cellTextValues, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellTextValues != null
            && cellTextValues.length > 0) {
            Vector elements = new Vector(1);

            for (int i = 0; i < cellTextValues.length; i++) {
                elements.add(createText(getDocumentTextType(), cellTextValues[i]));
            }

            tableCell = createTableBodyCell(elements, numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableBodyCell method generates a table body cell from a stream
     * of elements and adds it on the next available table column e.g. a text
     * string, an image, etc.
     * 
     * @param elements
     *          are the table body cell values e.g. strings, images, etc. to be
     *          placed in each table cell.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(Vector elements) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = createTableBodyCell(elements, 1, 1);
        }

        return tableCell;
    }

    /**
     * This createTableBodyCell method generates a table body cell from a stream
     * of elements and adds it on the next available table column e.g. a text
     * string, an image, etc.
     * 
     * @param elements
     *          are the table body cell values e.g. strings, images, etc. to
     *          be placed in each table cell.
     * @param numberOfColumnSpans
     *          is the number of columns this table cell spans e.g. 2 spans two
     *          grid cells in the table row.
     * @param numberOfRowSpans
     *          is the number of rows this table cell spans e.g. 3 spans three
     *          grid cells in the table rows.
     * @return the newly created table body cell.
     */
    public ITableCell createTableBodyCell(Vector elements, int numberOfColumnSpans, int numberOfRowSpans) {
        ITableCell tableCell = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty()) {
            tableCell = getTableBody().createTableCell(elements, numberOfColumnSpans, numberOfRowSpans);
        }

        return tableCell;
    }

    /**
     * This createTableBody method generates a table body row with one particular
     * value per row.
     * 
     * @param cellTextValues
     *          is the table body row cell values.
     * @return the newly created table body row.
     */
    public ITableRow createTableBody(String[] cellTextValues) {
        ITableRow tableRow = null;

        // Each string becomes a separate body cell. Which row the cells land in is decided by the
        // body's own logic, not by this method.
        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellTextValues != null
            && cellTextValues.length > 0) {
            for (int i = 0; i < cellTextValues.length; i++) {
                createTableBodyCell(cellTextValues[i]);
            }

            tableRow = getTableBody().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * This createTableBody method generates a table body row with each row
     * consisting one or more values.
     * 
     * @param cellRowsOfTextValues
     *          is the table body row cell values.
     * @return the newly created table body row.
     */
    public ITableRow createTableBody(String[][] cellRowsOfTextValues) {
        ITableRow tableRow = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && cellRowsOfTextValues != null
            && cellRowsOfTextValues.length > 0) {
            for (int i = 0; i < cellRowsOfTextValues.length; i++) {
                createTableBodyCell(cellRowsOfTextValues[i]);
            }

            tableRow = getTableBody().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * This createTableBody method generates a table body row with each table
     * body cell consisting of multiple values e.g. strings, images, etc. on row
     * models.
     * 
     * @param elements
     *          are the table body cell values e.g. strings, images, etc. to be
     *          placed in each table cell.
     * @return the newly created table body row.
     */
    public ITableRow createTableBody(Vector elements) {
        ITableRow tableRow = null;

        if (getTableColumnVector() != null && !getTableColumnVector().isEmpty() && elements != null) {
            Object object = null;

            // As with the header, entries that are not IText, String or Vector are ignored.
            for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
                object = iterator.next();
                if (object instanceof IText) {
                    createTableBodyCell((IText) object);
                } else if (object instanceof String) {
                    createTableBodyCell((String) object);
                } else if (object instanceof Vector) {
                    createTableBodyCell((Vector) object);
                }
            }

            tableRow = getTableBody().getLastTableRow();
        }

        return tableRow;
    }

    /**
     * The createText method generates a text object as part of a series of
     * string values creating a paragraph or multiple table cell values.
     * 
     * @param documentTextType
     *          is the document text type, e.g. header, body text, etc.
     * @param textValue
     *          is the text value
     * @return the text paragraph or group of table cell values.
     */
    protected IText createText(DocumentTextType documentTextType, String textValue) {
        IText text = null;

        // A new creator is built for each call, using the table's current layout settings. The
        // left margin and space before are cleared, so the cell text sits flush inside its cell.
        TextCreator textCreator = new TextCreator(getReportLayoutSettings());
        text = textCreator.createText(true, documentTextType);
        // If the creator returns null, the null is passed on, and the callers forward it as the
        // cell text.
        if (text != null) {
            text.setDocumentBullet(getDocumentBullet());
            text.setText(textValue);
            text.setMarginLeft(0);
            text.setSpaceBefore(0);
        }

        return text;
    }

    /**
     * The getReportLayoutSettings method retrieves the reportLayoutSettings
     * 
     * @return Returns the reportLayoutSettings.
     */
    protected ReportLayoutSettings getReportLayoutSettings() {
        return reportLayoutSettings;
    }

    /**
     * The setReportLayoutSettings method defines the reportLayoutSettings.
     * 
     * @param reportLayoutSettings
     *          The reportLayoutSettings to set.
     */
    protected void setReportLayoutSettings(ReportLayoutSettings reportLayoutSettings) {
        this.reportLayoutSettings = reportLayoutSettings;
    }

    /**
     * The getTableHeader method retrieves the table header.
     * 
     * @return the table header.
     */
    protected ITableHeader getTableHeader() {
        // The header is created lazily on first use. It captures the column count at that moment
        // and does not pick up columns added afterwards. All columns should therefore be created
        // before the first header cell. The header is also appended to the elements when it is
        // created, so a header started after body cells are added appears after the body in the
        // element order.
        if (tableHeader == null) {
            tableHeader = createTableHeader();
            tableHeader.setNumberOfColumns(getTableColumnVector().size());
            tableHeader.setNoValuesFilter(getNoValuesFilter());
            getElements().add(tableHeader);
        }

        return tableHeader;
    }

    /**
     * The createTableHeader method generates the table header.
     * 
     * @return the newly created table header.
     */
    protected ITableHeader createTableHeader() {
        return new TableHeader(isLayoutTable(), getReportLayoutSettings());
    }

    /**
     * The getTableBody method retrieves the table body.
     * 
     * @return the table body.
     */
    protected ITableBody getTableBody() {
        // The body is created lazily as well. It takes the column count, which includes the indent
        // column, and the current no-values filter. Columns added later are not reflected in its
        // column count.
        if (tableBody == null) {
            tableBody = createTableBody();
            tableBody.setNumberOfColumns(getTableColumnVector().size());
            tableBody.setNoValuesFilter(getNoValuesFilter());
            getElements().add(tableBody);
        }

        return tableBody;
    }

    /**
     * The createTableBody method generates the table body.
     * 
     * @return the newly created table body.
     */
    protected ITableBody createTableBody() {
        return new TableBody(isLayoutTable(), getReportLayoutSettings());
    }

    /**
     * The getNumberOfColumns method retrieves the number of columns in the
     * table.
     * 
     * @return the number of columns
     */
    protected int getNumberOfColumns() {
        return getTableColumnVector().size();
    }

    /**
     * The setDocumentBullet method defines the document bullet.
     * 
     * @param documentBullet
     *          is the document bullet value.
     */
    public void setDocumentBullet(DocumentBullet documentBullet) {
        this.documentBullet = documentBullet;

        return;
    }

    /**
     * The getDocumentBullet method retrieves the document bullet.
     * 
     * @return the document bullet value.
     */
    public DocumentBullet getDocumentBullet() {
        return this.documentBullet;
    }

    /**
     * The getDocumentTextType method retrieves the document text type.
     * 
     * @return the document text type.
     */
    public DocumentTextType getDocumentTextType() {
        return documentTextType;
    }

    /**
     * The setDocumentTextType method defines the document text type e.g. header,
     * body, etc.
     * 
     * @param documentTextType
     *          is the document text type to define.
     */
    public void setDocumentTextType(DocumentTextType documentTextType) {
        this.documentTextType = documentTextType;
    }

    /**
     * The getTableIndent method retrieves the table indent.
     * 
     * @return Returns the tableIndent.
     */
    protected float getTableIndent() {
        return tableIndent;
    }

    /**
     * The setTableIndent method defines the table indent.
     * 
     * @param tableIndent
     *          The tableIndent to set.
     */
    protected void setTableIndent(float tableIndent) {
        this.tableIndent = tableIndent;
    }

    /**
     * The getTableTitleIndent method retrieves the table title indent.
     * 
     * @return Returns the tableTitleIndent.
     */
    protected float getTableTitleIndent() {
        return tableTitleIndent;
    }

    /**
     * The setTableTitleIndent method defines the table title indent.
     * 
     * @param tableTitleIndent
     *          The tableTitleIndent to set.
     */
    protected void setTableTitleIndent(float tableTitleIndent) {
        this.tableTitleIndent = tableTitleIndent;
    }

    /**
     * The getMarginLeft method retrieves the document marginLeft in millimeters.
     * 
     * @return Returns the marginLeft in millimeters.
     */
    protected float getMarginLeft() {
        return marginLeft;
    }

    /**
     * The setMarginLeft method defines the document left margin.
     * 
     * @param marginLeft
     *          The marginLeft to set.
     */
    protected void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * The getTableColumnVector method retrieves the table column vector.
     * 
     * @return Returns the tableColumnVector.
     */
    protected Vector<IDocumentElement> getTableColumnVector() {
        return tableColumnVector;
    }

    /**
     * The setTableColumn method defines the document tableColumnVector.
     * 
     * @param tableColumnVector
     *          The tableColumnVector to set.
     */
    protected void setTableColumn(Vector<IDocumentElement> tableColumnVector) {
        this.tableColumnVector = tableColumnVector;
    }

    /**
     * The isLayoutTable method retrieves whether the table is a layout table or
     * not. Layout tables structure text on the page but do not separate the text
     * in rows and columns.
     * 
     * @return Returns the layoutTable.
     */
    protected boolean isLayoutTable() {
        return layoutTable;
    }

    /**
     * The setLayoutTable method defines whether the table is a layout table or
     * not. Layout tables structure text on the page but do not separate the text
     * in rows and columns.
     * 
     * @param layoutTable
     *          The layoutTable to set.
     */
    protected void setLayoutTable(boolean layoutTable) {
        this.layoutTable = layoutTable;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable#getNoValuesFilter
     *      ()
     */
    public int[] getNoValuesFilter() {
        return noValuesFilter;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable#setNoValuesFilter
     *      (int[])
     */
    public void setNoValuesFilter(int[] noValuesFilter) {
        this.noValuesFilter = noValuesFilter;
        // The filter is pushed into a header or body that already exists. A header or body created
        // later receives it through its lazy getter.
        if (tableHeader != null) {
            tableHeader.setNoValuesFilter(getNoValuesFilter());
        }

        if (tableBody != null) {
            tableBody.setNoValuesFilter(getNoValuesFilter());
        }
    }

    /**
     * The getTableTitle method retrieves the tableTitle.
     * 
     * @return Returns the tableTitle.
     */
    protected IText getTableTitle() {
        return tableTitle;
    }

    /**
     * The setTableTitle method defines the table title. The table title is the
     * title placed above the table.
     * 
     * @param tableTitle
     *          The tableTitle to set.
     */
    protected void setTableTitle(IText tableTitle) {
        this.tableTitle = tableTitle;
    }

    /**
     * The setTableTitle method creates and defines the table title text. The
     * table title is the title placed above the table.
     * 
     * @param tableTitle
     *          is a string containing the table title.
     */
    protected void setTableTitle(String tableTitle) {
        // Null is replaced with an empty string so that a title object always exists. The empty
        // text later suppresses both the extra 5 millimeter indent and the title output.
        if (tableTitle == null) {
            tableTitle = ""; //$NON-NLS-1$
        }

        this.tableTitle =
            DocumentFactory.getInstance().createText(getReportLayoutSettings(), true, DocumentTextType.SUBHEADER_TEXT,
                tableTitle);

        return;
    }

    /**
     * The getTable Caption Text method retrieves the table caption text. The
     * table caption is the text placed below the table.
     * 
     * @return Returns the tableCaptionText.
     */
    protected IText getTableCaptionText() {
        return tableCaptionText;
    }

    /**
     * The setTableCaptionText method defines the table caption text. The table
     * caption text is the text placed below the table.
     * 
     * @param tableCaptionText
     *          The tableCaptionText to set.
     */
    protected void setTableCaptionText(IText tableCaptionText) {
        this.tableCaptionText = tableCaptionText;
    }

    /**
     * The setTableCaptionText method creates and defines the table caption text.
     * The table caption text is the text placed below the table.
     * 
     * @param tableCaptionText
     *          is the string containing the table caption value.
     */
    protected void setTableCaptionText(String tableCaptionText) {
        // Null becomes an empty caption. Its empty text keeps it out of the formatted output.
        if (tableCaptionText == null) {
            tableCaptionText = ""; //$NON-NLS-1$
        }

        this.tableCaptionText =
            DocumentFactory.getInstance().createText(getReportLayoutSettings(), true, DocumentTextType.CAPTION_TEXT,
                tableCaptionText);

        return;
    }

    /**
     * The asFormattedString method generates the formatted document text in xslfo
     * format of the document element.
     * 
     * @return the formatted document text of the section in xslfo format.
     */
    public String asFormattedString() {
        StringBuffer buffer = new StringBuffer(500);

        // Calling getTableBody here creates and registers an empty body if none exists yet, so
        // output is empty when no body cell was ever added. The title and caption are skipped as
        // well, even when they are set.
        if (getTableBody() != null && !getTableBody().isEmpty()) {
            if (getTableTitle() != null && getTableTitle().getText() != null && getTableTitle().getText().length() > 0) {
                // The title is indented by the title indent, but the caption below uses the table
                // indent. With a title present, the caption therefore lines up with the table body
                // rather than with the title.
                getTableTitle().setMarginLeft(getMarginLeft());
                getTableTitle().setIndentMarginLeft(getTableTitleIndent());
                buffer.append(getTableTitle().asFormattedString());
            }

            // The table markup itself comes from the superclass. The title is written before it
            // and the caption after it, and both are outside the table element.
            buffer.append(super.asFormattedString());
            if (getTableCaptionText() != null && getTableCaptionText().getText() != null
                && getTableCaptionText().getText().length() > 0) {
                getTableCaptionText().setMarginLeft(getMarginLeft());
                getTableCaptionText().setIndentMarginLeft(getTableIndent());
                buffer.append(getTableCaptionText().asFormattedString());
            }
        }

        return buffer.toString();
    }
}
