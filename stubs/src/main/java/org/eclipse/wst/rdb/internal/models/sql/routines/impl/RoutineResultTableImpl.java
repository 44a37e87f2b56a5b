/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines.impl;

import java.util.List;

import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;

/** The result table of a table function; it holds its columns. */
public class RoutineResultTableImpl extends SQLObjectImpl implements RoutineResultTable
{
    public RoutineResultTableImpl()
    {
        super(new String[] { "name" }, new String[0], new String[0], new String[] { "columns" }); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getName() { return (String) get("name"); } //$NON-NLS-1$

    public void setName(String name) { set("name", name); } //$NON-NLS-1$

    public List getColumns() { return list("columns"); } //$NON-NLS-1$
}
