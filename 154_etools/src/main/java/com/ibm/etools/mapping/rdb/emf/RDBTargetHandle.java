/*
 * Adds to RDBHandle a schema name, set at construction, for handles of objects that live inside a
 * schema.
 */
package com.ibm.etools.mapping.rdb.emf;

public abstract class RDBTargetHandle extends RDBHandle
{

	protected String schemaName;

	protected RDBTargetHandle(String dsn, String schema)
	{
		super(dsn);
		this.schemaName = schema;
	}
	
    public String getSchemaName() 
    {
        return schemaName;
    }

}
