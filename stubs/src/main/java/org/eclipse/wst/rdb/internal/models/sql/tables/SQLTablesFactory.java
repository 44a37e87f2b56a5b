/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.tables;

import org.eclipse.wst.rdb.internal.models.sql.tables.impl.ColumnImpl;

/** Makes new table model objects. */
public class SQLTablesFactory
{
    public static final SQLTablesFactory eINSTANCE = new SQLTablesFactory();

    /** A new nullable column, with no name or type yet. */
    public Column createColumn()
    {
        return new ColumnImpl();
    }
}
