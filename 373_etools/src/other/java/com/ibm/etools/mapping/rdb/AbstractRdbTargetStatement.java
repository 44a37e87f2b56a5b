/*
 * Defines an RDB target statement: data source, schema and table names, plus the MapRoot that the
 * mappables visitor passes to the EditDomain to find the database or table.
 */
package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.TargetRoot;

public interface AbstractRdbTargetStatement extends AbstractTargetMapStatement, TargetRoot, IRdbMapRoot {
    public String getDsnName();

    public void setDsnName(String dsnName);

    public String getSchemaName();

    public void setSchemaName(String schemaName);

    public String getTableName();

    public void setTableName(String tableName);

    public MapRoot getMapRoot();

}
