/*
 * Names a target table or view by data source, schema and table name, together with the kind of
 * operation to perform on it.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.emf.common.util.URI;

public class RDBTableHandle extends RDBTargetHandle
{
	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 "
        + "(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights "
        + "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	
	/**
	 * Values for operationKind. The constructor stores whatever int it receives without checking
	 * it against these.
	 */
	public final static int OPERATION_KIND_INSERT = 0;
	public final static int OPERATION_KIND_UPDATE = 1;
	public final static int OPERATION_KIND_DELETE = 2;
	
	private String tableName;
	private int operationKind;
    /**
     * False unless setIsView(true) is called. The URI is built the same way in either case.
     */
    private boolean isView = false;
	
	public RDBTableHandle(String dsn, String schema, String name, int operation)
	{
		super(dsn, schema);
		this.tableName = name;
		this.operationKind = operation;
	}

	/**
	 * Returns the URI for this table, as composed by the RDBProtocol for table resources.
	 */
	@Override
	public URI getUri()
	{
		return URI.createURI(new RDBProtocol().composeUriForTable(dsnName, schemaName, tableName));
	}
	
	public String getTableName() 
    {
        return tableName;
    }
	
	public int getOperationKind() 
    {
        return operationKind;
    }

	@Override
	public String getSimpleName()
	{
		// Only the table name, without schema or data source, so different tables can share a
		// simple name.
		return tableName;
	}
    
    public void setIsView(boolean isView) {
        this.isView = isView;
    }
    
    public boolean isView() {
        return isView;
    }

}
