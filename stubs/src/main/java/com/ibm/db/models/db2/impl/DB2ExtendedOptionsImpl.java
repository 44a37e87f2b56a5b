/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2.impl;

import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;

import com.ibm.db.models.db2.DB2ExtendedOptions;

public class DB2ExtendedOptionsImpl extends SQLObjectImpl implements DB2ExtendedOptions
{
    public DB2ExtendedOptionsImpl()
    {
        super(new String[] { "built" }, new String[0], new String[0], new String[0]); //$NON-NLS-1$
    }

    public void setBuilt(boolean built) { set("built", Boolean.valueOf(built)); } //$NON-NLS-1$
}
