package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.AttributeNotFoundException;
import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreSqlException;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents a table object model.
 */
public class TableImpl implements Table {

    static final private String COPYRIGHT = "\nExample Confidential OCO Source Material" +
            "\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Example Software Corp. 2003, 2004, 2005" +
            "\nThe source code for this program is not published or otherwise divested" +
            "\nof its trade secrets, irrespective of what has been deposited with the" +
            "\nU.S. Copyright Office\n";

    private String _schema = null;
    private String _tableName = null;
    private String _fullyQualifiedTableName = null;
    private List _columnList = null;
    private List _primaryKeyColumnList = null;

    private Map _columnMap = null;
    private Map _columnNameMap = null;

    // define tracer and nls facilities for this class - including LogLevel
    // constants
    private static final String CLASS_NAME = TableImpl.class.getName();

    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    public TableImpl() {
        // default constructor
    }

    /**
     * Constructor.
     * 
     * @param schema
     * @param tableName
     * @param tableNameSuffix
     * @param metaData
     * @param columnCbeMap - The column to mapped CBE elements
     */
    public TableImpl(String schema, String tableName, String tableNameSuffix, DatabaseMetaData metaData,
            Map columnCbeMap) throws DataStoreSqlException, SQLException {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                    CLASS_NAME,
                    "TableImpl(String,String,String,DatabaseMetaData,Map)", new Object[] { schema, tableName,
                            tableNameSuffix, metaData, columnCbeMap });
        }

        _schema = schema;
        _tableName = tableName;

        if ((_schema == null) || (_schema.trim().length() == 0)) {
            // With no usable schema the bare table name is used, so queries fall back to the
            // connection's default schema; the suffix is never part of this name.
            _fullyQualifiedTableName = tableName;
        } else {
            // Example: schema "cei" and table "event" give "cei.event".
            _fullyQualifiedTableName = new StringBuffer(_schema).append(".").append(tableName).toString();
        }

        _columnMap = new HashMap();
        _columnNameMap = new HashMap();
        _columnList = new ArrayList(10);
        _primaryKeyColumnList = new ArrayList(2);

        // Columns must be read before primary keys, because key lookup resolves names through the
        // column name map filled here.
        readTableColumnMetaData(metaData, columnCbeMap, tableNameSuffix);
        readPrimaryKeyColumns(metaData, tableNameSuffix);

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "TableImpl(String,String,String,DatabaseMetaData,Map)");
        }
    }

    public String getTableName() {

        return _tableName;
    }

    public Map getColumnMap() {

        return _columnMap;
    }

    public Map getColumnNameMap() {

        return _columnNameMap;
    }

    public String getFullyQualifiedTableName() {

        return _fullyQualifiedTableName;
    }

    public String getSchema() {

        return _schema;
    }

    public List getColumns() {

        return _columnList;
    }

    /**
     * Get the TableColumn object instance for the CBE element.
     * 
     * @param cbeElementPath
     * @return
     * @throws AttributeNotFoundException
     */
    public TableColumn getTableColumn(String cbeElementPath) throws AttributeNotFoundException {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getTableColumn(String)", cbeElementPath);
        }

        // Looked up by CBE element path, not by column name; a path not in any column's mapping is
        // logged as SEVERE and thrown.
        TableColumn result = (TableColumn) _columnMap.get(cbeElementPath);

        if (result == null) {
            Object[] parms = { cbeElementPath };

            final String MESSAGE_ID = "25";
            if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.logp(Level.FINE, CLASS_NAME, "getTableColumn(String)", "CBE element " + cbeElementPath
                        + " not found in the table " + this.getTableName());
            }
            msgLogger.logp(Level.SEVERE, CLASS_NAME, "getTableColumn(String)", MESSAGE_ID, parms);

            throw new AttributeNotFoundException(MESSAGE_ID, "com.ibm.etools.logging.adapter.cei.messages", parms);
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getTableColumn(String)", result);
        }

        return result;
    }

    /**
     * This method takes in a DatabaseMetaData object and reads the meta data
     * information from this object. This information includes:
     * <p>
     * columnName <br>
     * dataType <br>
     * dataTypeName <br>
     * ordinalPosition <br>
     * isNullable <br>
     * <p>
     * For each column read, a new TableColumnImpl instance is created and
     * placed in this instance.
     * 
     * @param columnCbeMap - The column to mapped CBE elements
     * @param dbMetaData the metadata to read.
     * @param tableNameSuffix - The suffix to qualify the table names such as
     *            <table name><suffix>.
     * 
     * @throws SQLException
     */
    protected void readTableColumnMetaData(DatabaseMetaData metaData, Map columnCbeMap,
            String tableNameSuffix) throws SQLException {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readTableColumnMetaData(DatabaseMetaData, Map, String)",
                    new Object[] { metaData, columnCbeMap, tableNameSuffix });
        }

        List columnList = getColumns();
        Map columnMap = getColumnMap();
        Map columnNameMap = getColumnNameMap();

        ResultSet rs = null;
        try {
            String schema = getSchema();
            String tableName = getTableName();
            if (tableNameSuffix != null) {
                // The suffix is appended only for the metadata lookup; String.valueOf turns a null
                // table name into "null" rather than failing.
                tableName = new StringBuffer(String.valueOf(getTableName())).append(tableNameSuffix).toString();
            }
            // Databases that store identifiers in upper case only match upper-case patterns in
            // getColumns, so both names are folded first.
            if (metaData.storesUpperCaseIdentifiers()) {
                if (schema != null) {
                    schema = schema.toUpperCase();
                }
                // A null table name with no suffix reaches this line unguarded.
                tableName = tableName.toUpperCase();
            }

            final String schemaPrivleged = schema;
            final String tableNamePrivileged = tableName;
            final DatabaseMetaData metaDataPrivileged = metaData;

            // The metadata call runs with this code's own permissions, so callers further up the
            // stack need no database grants; a checked SQLException cannot leave run(), so it is
            // returned as the result instead.
            Object privilegedActionResult = AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    try {
                        return metaDataPrivileged.getColumns(null, schemaPrivleged, tableNamePrivileged, null);
                    } catch (SQLException sqlException) {
                        return sqlException;
                    }
                }
            });
            // Anything not a ResultSet must be the SQLException caught inside run(), rethrown here
            // in the caller's context.
            if (!(privilegedActionResult instanceof ResultSet)) {
                throw (SQLException) privilegedActionResult;
            }
            rs = (ResultSet) privilegedActionResult;
            while (rs.next()) {
                // #1 TABLE_CAT String => table catalog (may be null)
                // #2 TABLE_SCHEM String => table schema (may be null)
                // #3 TABLE_NAME String => table name
                // #4 COLUMN_NAME String => column name
                String columnName = rs.getString(4).toLowerCase();
                // #5 DATA_TYPE short => SQL type from java.sql.Types
                short dataType = rs.getShort(5);
                // #6 TYPE_NAME String => Data source dependent type name
                String sqlTypeName = rs.getString(6);
                // Map driver reported OTHER types to BLOB or CLOB by type name
                if (dataType == 1111) {
                    if (sqlTypeName.equals("BLOB")) {
                        dataType = 2004;
                    } else if (sqlTypeName.equals("CLOB")) {
                        dataType = 2005;
                    }
                }
                // #7 COLUMN_SIZE int => column size. For char or date types this
                // is the
                // maximum number of characters, for numeric or decimal types
                // this is precision.
                // #8 BUFFER_LENGTH is not used.
                // #9 DECIMAL_DIGITS int => the number of fractional digits
                // #10 NUM_PREC_RADIX int => Radix (typically either 10 or 2)
                // #11 NULLABLE int => is NULL allowed?
                // * - columnNoNulls - might not allow NULL values
                // * - columnNullable - definitely allows NULL values
                // * - columnNullableUnknown - nullability unknown
                // #12 REMARKS String => comment describing column (may be null)
                // #13 COLUMN_DEF String => default value (may be null)
                // #14 SQL_DATA_TYPE int => unused
                // #15 SQL_DATETIME_SUB int => unused
                // #16 CHAR_OCTET_LENGTH int
                // #17 ORDINAL_POSITION int => index of column in table (starting
                // at 1)
                int ordinalPosition = rs.getInt(17);
                // #18 IS_NULLABLE String => "NO" means column definitely does
                // not allow NULL values; "YES" means column might allow NULL
                // values.
                // An empty string means nobody knows.
                boolean isNullable = rs.getString(18).equals("YES");

                // CommonEvent mapping between column
                List cbeMapList = (List) columnCbeMap.get(columnName);

                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "readTableColumnMetaData(DatabaseMetaData, Map)",
                            new StringBuffer("Column Name: ").append(columnName).append(" Data Type: ").append(
                                    dataType).append(" Data Type Name: ").append(sqlTypeName).append(
                                    " Ordinal Position: ").append(ordinalPosition).append(" Is Nullable: ").append(
                                    isNullable).toString());
                }

                // Every column becomes a TableColumn even if it has no CBE mapping, so the column
                // list matches the table's full width.
                TableColumn tableColumn = new TableColumnImpl(cbeMapList, columnName, ordinalPosition, dataType,
                        isNullable, sqlTypeName, this);

                // The list keeps driver order, which for getColumns is ordinal position; parameter
                // markers and column list strings rely on this order.
                columnList.add(tableColumn);
                columnNameMap.put(columnName, tableColumn);

                // Place the table column into the map list used to lookup the
                // column
                // after the SQL statement is created.
                int numberMappings = cbeMapList.size();
                for (int i = 0; i < numberMappings; i++) {
                    // Several CBE element paths may map to one column; a path repeated in another
                    // column's list is overwritten by the later column.
                    columnMap.put(cbeMapList.get(i), tableColumn);
                }
            }
        } finally {
            // The result set is closed even when reading fails, so driver cursors are not leaked.
            if (rs != null) {
                rs.close();
                rs = null;
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readTableColumnMetaData(DatabaseMetaData, Map, String)");
        }

    }

    /**
     * Get the comma separated list of column names.
     * 
     * @return comma separated string names of column names.
     */
    public String getTableColumnListString() {
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getTableColumnListString()");
        }

        // Returns an empty string when the table has no columns.
        StringBuffer buf = new StringBuffer(512);

        // Walk the list of columns in this table instance
        List columnList = getColumns();
        if (columnList != null && columnList.size() > 0) {

            int numberColumns = columnList.size();

            // The first name is written before the loop so commas go only between names, e.g.
            // "a,b,c".
            buf.append(((TableColumnImpl) columnList.get(0)).getColumnName());
            for (int i = 1; i < numberColumns; i++) {
                buf.append(",");
                buf.append(((TableColumnImpl) columnList.get(i)).getColumnName());
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getTableColumnListString()", buf.toString());
        }
        return buf.toString();
    }

    /**
     * Get the comma separated list of column names, each prefixed with the
     * given qualifier.
     * 
     * @return comma separated string of qualified column names.
     */
    public String getTableColumnListString(String qualifier) {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getTableColumnListString(String)", qualifier);
        }

        StringBuffer buf = new StringBuffer(512);

        // Walk the list of columns in this table instance
        List columnList = getColumns();
        if (columnList != null && columnList.size() > 0) {

            String tableQualifier = "";
            // A null or blank qualifier adds no prefix, so the output equals the unqualified form.
            if (qualifier != null && qualifier.trim().length() > 0) {
                tableQualifier = new StringBuffer(qualifier).append(".").toString();
            }

            int numberColumns = columnList.size();

            // Every name gets the prefix; qualifier "t" gives "t.a,t.b".
            buf.append(tableQualifier);
            buf.append(((TableColumnImpl) columnList.get(0)).getColumnName());
            for (int i = 1; i < numberColumns; i++) {
                buf.append(",");
                buf.append(tableQualifier);
                buf.append(((TableColumnImpl) columnList.get(i)).getColumnName());
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getTableColumnListString(String)", buf.toString());
        }

        return buf.toString();
    }

    /**
     * Get the parameter list of the CallableStatement call for this table.
     * 
     * @return comma separated list of "?" parameter markers, one per column.
     */
    public String getParameterList() {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getParameterList()");
        }

        StringBuffer buf = new StringBuffer(512);

        // Walk the list of columns in this table instance
        if (_columnList != null && _columnList.size() > 0) {

            int numberColumns = _columnList.size();

            buf.append("?");
            for (int i = 1; i < numberColumns; i++) {
                buf.append(",");
                buf.append("?");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getParameterList()", buf.toString());
        }
        return buf.toString();
    }

    /**
     * Read the table's primary key columns.
     * 
     * @param dbMetaData the metadata to read.
     * @param tableNameSuffix - The suffix to qualify the table names such as
     *            <table name><suffix>.
     * 
     * @throws SQLException
     */
    protected void readPrimaryKeyColumns(DatabaseMetaData metaData, String tableNameSuffix) throws SQLException {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)", new Object[] { metaData,
                    tableNameSuffix });
        }

        ResultSet rs = null;
        String schema = getSchema();
        String tableName = getTableName();
        Map columnNameMap = getColumnNameMap();
        // Keys are appended to the live list returned by the getter, so calling this twice would
        // duplicate them.
        List primaryKeyColumns = getPrimaryKeyColumns();

        try {
            if (tableNameSuffix != null) {
                tableName = new StringBuffer(String.valueOf(getTableName())).append(tableNameSuffix).toString();
            }
            if (metaData.storesUpperCaseIdentifiers()) {
                if (schema != null) {
                    schema = schema.toUpperCase();
                }
                tableName = tableName.toUpperCase();
            }

            final String schemaPrivleged = schema;
            final String tableNamePrivileged = tableName;
            final DatabaseMetaData metaDataPrivileged = metaData;

            Object privilegedActionResult = AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    try {
                        return metaDataPrivileged.getPrimaryKeys(null, schemaPrivleged, tableNamePrivileged);
                    } catch (SQLException sqlException) {
                        return sqlException;
                    }
                }
            });
            if (!(privilegedActionResult instanceof ResultSet)) {
                throw (SQLException) privilegedActionResult;
            }
            rs = (ResultSet) privilegedActionResult;
            int numberKeyColumns = 0;
            // The array is sized by column count, since a primary key cannot have more columns
            // than the table; KEY_SEQ is 1-based.
            TableColumn[] keyColumns = new TableColumn[getColumns().size()];
            while (rs.next()) {
                // #1 TABLE_CAT String => table catalog (may be null)
                // #2 TABLE_SCHEM String => table schema (may be null)
                // #3 TABLE_NAME String => table name
                // #4 COLUMN_NAME String => column name
                String columnName = rs.getString(4).toLowerCase();
                // #5 KEY_SEQ short => sequence number within primary key
                short keySequence = rs.getShort(5);

                if (trcLogger.isLoggable(Level.FINEST)) {
                    trcLogger.logp(Level.FINEST, CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)",
                            new StringBuffer("Column Name: ").append(columnName).append(" Key Sequence Position: ")
                                    .append(keySequence).toString());
                }

                TableColumn tableColumn = (TableColumn) columnNameMap.get(columnName);
                // A key column missing from the column map leaves its slot null, and that null is
                // still added to the key list below.
                if (tableColumn != null) {
                    // Driver rows may come in any order, so each column is placed by its key
                    // sequence, not by arrival.
                    keyColumns[keySequence - 1] = tableColumn;
                }

                // Counted for every row, even unresolved ones, so the copy below covers slots 0 to
                // count-1.
                numberKeyColumns++;
            }

            // Add the key columns in the correct sequence order.
            for (int i = 0; i < numberKeyColumns; i++) {
                // Copying the slots in index order gives the list in key sequence order, as
                // getPrimaryKeyColumns promises.
                primaryKeyColumns.add(keyColumns[i]);
            }
        } finally {
            if (rs != null) {
                rs.close();
                rs = null;
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "readPrimaryKeyColumns(DatabaseMetaData, String)");
        }
    }

    /**
     * Get the primary key columns for this table. The primary key columns are
     * in key sequence position order.
     * 
     * @return List of TableColumn objects.
     */
    public List getPrimaryKeyColumns() {
        return _primaryKeyColumnList;
    }

    /**
     * Get the table column by column name.
     * 
     * @param columnName - The table column name to find.
     * @return - The table column if found otherwise return null if not found.
     */
    public TableColumn getTableColumnByName(String columnName) {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getTableColumnByName(String)", columnName);
        }

        // A linear scan with exact, case-sensitive matching; because stored names are lower case,
        // an upper-case argument returns null, and so does a null argument.
        TableColumn result = null;
        if (columnName != null) {
            List columns = getColumns();
            int numberColumns = columns.size();
            int index = 0;
            while (result == null && index < numberColumns) {
                TableColumn column = (TableColumn) columns.get(index);
                if (column.getColumnName().equals(columnName)) {
                    result = column;
                } else {
                    index++;
                }
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getTableColumnByName(String)", result);
        }

        return result;
    }
}
