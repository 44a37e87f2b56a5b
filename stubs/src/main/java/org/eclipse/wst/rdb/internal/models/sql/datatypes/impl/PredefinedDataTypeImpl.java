/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.datatypes.impl;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.PredefinedDataType;
import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;

/** A built-in type by its SQL name, with a length for the types that take one (0: none given). */
public class PredefinedDataTypeImpl extends SQLObjectImpl implements PredefinedDataType
{
    public PredefinedDataTypeImpl()
    {
        this(new String[0]);
    }

    /** A type that also keeps the given attributes. */
    protected PredefinedDataTypeImpl(String[] moreAttributes)
    {
        super(join(new String[] { "name", "length" }, moreAttributes), new String[0], new String[0], new String[0]); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static String[] join(String[] a, String[] b)
    {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    public String getName()
    {
        return (String) get("name"); //$NON-NLS-1$
    }

    public void setName(String name)
    {
        set("name", name); //$NON-NLS-1$
    }

    public int getLength()
    {
        Integer length = (Integer) get("length"); //$NON-NLS-1$
        return length == null ? 0 : length.intValue();
    }

    public void setLength(int length)
    {
        set("length", Integer.valueOf(length)); //$NON-NLS-1$
    }

    public String getLabel()
    {
        return getLength() > 0 ? getName() + "(" + getLength() + ")" : getName(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
