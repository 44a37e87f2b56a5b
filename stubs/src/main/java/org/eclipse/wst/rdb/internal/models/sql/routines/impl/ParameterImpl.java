/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines.impl;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode;
import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;

/** A routine parameter; it holds its data type. */
public class ParameterImpl extends SQLObjectImpl implements Parameter
{
    public ParameterImpl()
    {
        super(new String[] { "name", "mode", "locator", "description" }, new String[0], new String[] { "dataType" }, new String[0]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }

    public String getName() { return (String) get("name"); } //$NON-NLS-1$

    public void setName(String name) { set("name", name); } //$NON-NLS-1$

    public DataType getDataType() { return (DataType) get("dataType"); } //$NON-NLS-1$

    public void setDataType(DataType type) { set("dataType", type); } //$NON-NLS-1$

    public ParameterMode getMode() { return (ParameterMode) get("mode"); } //$NON-NLS-1$

    public void setMode(ParameterMode mode) { set("mode", mode); } //$NON-NLS-1$

    public void setLocator(boolean locator) { set("locator", Boolean.valueOf(locator)); } //$NON-NLS-1$

    public void setDescription(String description) { set("description", description); } //$NON-NLS-1$
}
