/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2.impl;

import org.eclipse.wst.rdb.internal.models.sql.schema.impl.SQLObjectImpl;

import com.ibm.db.models.db2.DB2Source;

public class DB2SourceImpl extends SQLObjectImpl implements DB2Source
{
    public DB2SourceImpl()
    {
        super(new String[] { "body" }, new String[0], new String[0], new String[0]); //$NON-NLS-1$
    }

    public void setBody(String body) { set("body", body); } //$NON-NLS-1$
}
