/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.tables;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;

/** A column of a table or result set. */
public interface Column
{
    String getName();

    DataType getContainedType();

    boolean isNullable();

    /**
     * Sets the column's type (which the column then holds as its contained type): on a column of the model
     * (SQLTablesFactory's); a column that only gives its values cannot be changed.
     */
    default void setDataType(DataType type) { throw new UnsupportedOperationException(); }
}
