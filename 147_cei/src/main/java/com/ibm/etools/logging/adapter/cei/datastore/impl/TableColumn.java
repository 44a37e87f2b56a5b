/*
 * Describes one table column: the element paths mapped to it, name, position, type, nullability,
 * owning Table and a companion long column.
 */
package com.ibm.etools.logging.adapter.cei.datastore.impl;

import java.util.List;

public interface TableColumn {

    List getCbeElementPathList();
    
    String getColumnName();
    
    int getOrdinalPosition();
    
    int getDataType();
    
    boolean isNullable();
    
    void setNullable(boolean isNullable);
    
    String getSqlTypeName();

    com.ibm.etools.logging.adapter.cei.datastore.impl.Table getTable();
    
    TableColumn getLongColumn();
}
