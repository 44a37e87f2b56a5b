/*
 * Describes a database table: its name, schema and qualified name, its columns and primary key
 * columns, maps for looking columns up, and text lists of its columns and parameters.
 */
package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.AttributeNotFoundException;

import java.util.List;
import java.util.Map;

public interface Table {

    static final int COLUMN_NAME_INDEX = 4;
    static final int COLUMN_DATA_TYPE_INDEX = 5;
    static final int COLUMN_DATA_TYPE_NAME_INDEX = 6;
    static final int COLUMN_ORDINAL_POSTION_INDEX = 17;
    static final int COLUMN_NULLABLE_INDEX = 18;

    static final int PRIMARY_KEY_COLUMN_INDEX = 4;
    static final int PRIMARY_KEY_KEY_SEQUENCE_INDEX = 5;
    
    static final int STRING_BUFFER_SIZE = 512;

    String getTableName();

    String getFullyQualifiedTableName();

    String getSchema();

    List getColumns();
    
    List getPrimaryKeyColumns();
    
    Map getColumnMap();
    
    Map getColumnNameMap();

    /**
     * Finds a column by element path, not by column name; may throw AttributeNotFoundException.
     */
    com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn getTableColumn(String cbeElementPath) 
        throws AttributeNotFoundException, IllegalArgumentException;
    
    /**
     * TableColumnImpl.getLongColumn calls this with a column's name plus _long.
     */
    com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn getTableColumnByName(String columnName);

    String getTableColumnListString();
    
    String getTableColumnListString(String additionalColumnName);

    String getParameterList();
}
