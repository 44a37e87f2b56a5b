package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.emf.common.util.URI;

/**
 * 
 * Handle for a database table targeted by an insert, update or delete within the scope of a map.
 */
public class RDBTableHandle extends RDBTargetHandle
{
	/**
	 * Operation kinds run 0 to 2 in the order insert, update, delete.
	 */
	public static final int OPERATION_KIND_INSERT = 0;
	public static final int OPERATION_KIND_UPDATE = OPERATION_KIND_INSERT + 1;
	public static final int OPERATION_KIND_DELETE = OPERATION_KIND_UPDATE + 1;

	private String tableName;
	private int operationKind;
	
	/**
	 * Constructor for RDBTableHandle.
	 * @param dsnName
	 * @param schemaName
	 * @param tableName
	 * @param operationKind
	 */
	public RDBTableHandle(String dsnName, String schemaName, String tableName, int operationKind)
	{
		super(dsnName, schemaName);
		
		this.tableName = tableName;
		this.operationKind = operationKind;
	}

	/**
	 * The operation kind takes no part in the URI, so handles that differ only by kind give the
	 * same URI.
	 */
	public URI getUri()
	{
		RDBProtocol protocol = new RDBProtocol();
		String uriString = protocol.composeUriForTable(dsnName,
			schemaName, tableName);

		return URI.createURI(uriString);
	}

	public String getTableName()
	{
		return tableName;
	}
	
	public int getOperationKind()
	{
		return operationKind;
	}

	public String getSimpleName()
	{
		return tableName;
	}

}
