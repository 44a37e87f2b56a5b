/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.tables.impl;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;
import org.eclipse.wst.rdb.internal.models.sql.tables.Column;

/** A column; it holds its data type. Columns are nullable unless set otherwise. */
public class ColumnImpl extends SQLObjectImpl implements Column
{
    public ColumnImpl()
    {
        super(new String[] { "name", "nullable" }, new String[0], new String[] { "containedType" }, new String[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        set("nullable", Boolean.TRUE); //$NON-NLS-1$
    }

    public String getName() { return (String) get("name"); } //$NON-NLS-1$

    public DataType getContainedType() { return (DataType) get("containedType"); } //$NON-NLS-1$

    public void setDataType(DataType type) { set("containedType", type); } //$NON-NLS-1$

    public boolean isNullable() { return isSet("nullable"); } //$NON-NLS-1$
}
