/*
 * Handle for a stored procedure target, identified by data source, schema and procedure signature.
 * Its URI is composed by the stored-procedure protocol, and its simple name is the signature
 * itself.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import org.eclipse.emf.common.util.URI;

public class RDBProcedureHandle extends RDBTargetHandle
{
	private String procedureSignature;
	private int operationKind;
	
	public RDBProcedureHandle(String dsnName, String schemaName, String procedureSignature)
	{
		super(dsnName, schemaName);
		
		this.procedureSignature = procedureSignature;
	}
	
	public String getProcedureSignature()
	{
		return procedureSignature;
	}

	public URI getUri()
	{
		RDBSPProtocol protocol = new RDBSPProtocol();
		String uriString = protocol.composeUriForProcedure(dsnName,
			schemaName, procedureSignature);

		return URI.createURI(uriString);
	}

	public String getSimpleName()
	{
		return procedureSignature;
	}

}
