package com.ibm.etools.logging.adapter.cei.datastore.impl;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the metadata for one table column. The constructor requires at least one CBE element path.
 * The path list is kept by reference, not copied.
 */
public final class TableColumnImpl implements TableColumn {

    private static final String COPYRIGHT = 
        "\nSample Vendor Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT Sample Vendor Ltd. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";

    /** The class name. */
    private static final String CLASS_NAME = TableColumnImpl.class.getName();

    /** The trace logger. */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /** The message logger. */
    private static final Logger msgLogger =
        Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    /** The CBE Common Base Event or extension element path (or paths if more than one path maps to this table column. */
    private List _cbeElementPathList = null;

    /** The name of the column */
    private String _columnName = null;

    /** The ordinal position of the column in the table. */
    private int _ordinalPosition = 0;

    /** The data type of the column */
    private int _dataType = 0;

    /** true if null values are accepted; false if null values are not accepted. */
    private boolean _isNullable = false;

    /** The column data type. */
    private String _sqlTypeName;

    /** The table of which this column is a part. */
    private Table _table;

    /**
     * Constructor. 
     * 
     * @param cbeElementPathList The CBE Common Base Event or extension element path (or paths if more than one object
     * has been mapped to this table column.
     * @param columnName The name of the column.
     * @param ordinalPosition The ordinal position of the column in the table.
     * @param dataType The data type of the column as defined in the java.sql.Types enumeration.
     * @param isNullable true if null values are accepted; false if null values are not accepted.
     * @param sqlTypeName The column data type.
     * @param table The table of which this column is a part.
     * 
     * @throws IllegalArgumentException if cbeElementPathList is <code>null</code> or empty.
     */
    public TableColumnImpl(
        final List cbeElementPathList,
        final String columnName,
        final int ordinalPosition,
        final int dataType,
        final boolean isNullable,
        final String sqlTypeName,
        final Table table) throws IllegalArgumentException {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "TableColumnImpl(List, String, int, int, boolean, String, Table)",
                new Object[] { cbeElementPathList, columnName, new Integer(ordinalPosition), 
                               new Integer(dataType), Boolean.valueOf(isNullable), sqlTypeName });
        }

        // An empty path list is rejected along with null, so toString and other callers can rely
        // on at least one path being present.
        if (cbeElementPathList == null || cbeElementPathList.size() == 0) {

            if (trcLogger.isLoggable(Level.FINE)) {
                trcLogger.logp(
                    Level.FINE, CLASS_NAME, "TableColumnImpl(List, String, int, int, boolean, String, Table)",
                    "cbeElementPathList must be specified");
            }

            throw new IllegalArgumentException("cbeElementPathList must be specified");
        } else {

            _cbeElementPathList = cbeElementPathList;
            _columnName = columnName;
            _ordinalPosition = ordinalPosition;
            _dataType = dataType;
            _isNullable = isNullable;
            _sqlTypeName = sqlTypeName;
            // The table may be null here, but getLongColumn and toString use it without a check.
            _table = table;
        }

        // Check to see if tracing is enabled.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "TableColumnImpl(List, String, int, int, boolean, String, Table)");
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getCbeElementPathList
     * ()
     */
    public List getCbeElementPathList() {
        return _cbeElementPathList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getColumnName()
     */
    public String getColumnName() {

        return _columnName;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getOrdinalPosition()
     */
    public int getOrdinalPosition() {

        return _ordinalPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getDataType()
     */
    public int getDataType() {
        return _dataType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#isNullable()
     */
    public boolean isNullable() {
        return _isNullable;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#setNullable(boolean)
     */
    public void setNullable(boolean isNullable) { 
        // This is the only mutable field, so nullability can be changed after construction.
        _isNullable = isNullable; 
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getSqlTypeName()
     */
    public String getSqlTypeName() {

        return _sqlTypeName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getTable()
     */
    public Table getTable() {
        return _table;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn#getLongColumn()
     */
    public TableColumn getLongColumn() {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getLongColumn()");
        }

        // Get a reference to the associated long column.
        TableColumn longColumn = 
            getTable().getTableColumnByName(new StringBuffer(String.valueOf(getColumnName())).append("_long").toString());

        // Check to see if tracing is enabled.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getLongColumn()", longColumn);
        }

        return longColumn;
    }

    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" Column Name: ");
        result.append(getColumnName());
        result.append(" Ordinal Position: ");
        result.append(getOrdinalPosition());
        result.append(" Data Type: ");
        result.append(getDataType());
        result.append(" SQL Type Name: ");
        result.append(getSqlTypeName());
        result.append(" Is Nullable: ");
        result.append(isNullable());
        result.append(" CBE Mappings: (");
        List pathList = getCbeElementPathList();
        int numberMappings = pathList.size();
        for (int i = 0; i < numberMappings; i++) {
            if (i > 0)
                result.append(",");
            // Each path is cast to String, so the list is expected to hold only strings.
            result.append((String) pathList.get(i));
        }
        result.append(")");
        result.append(" Table: ");
        result.append(getTable());
        return result.toString();
    }
}
