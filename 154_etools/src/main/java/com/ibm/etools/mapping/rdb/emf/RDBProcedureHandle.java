/*
 * Identifies a stored procedure within a data source and schema by its signature, and turns those
 * three parts into an EMF URI through the stored-procedure protocol.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBSPProtocol;

import org.eclipse.emf.common.util.URI;

/**
 * Handle of a stored-procedure.
 */
public class RDBProcedureHandle extends RDBTargetHandle {
	private String procedureSignature;
	private int operationKind;
	
	public RDBProcedureHandle(String dsnName, String schemaName, String procedureSignature) {
		super(dsnName, schemaName);
		this.procedureSignature = procedureSignature;
	}
	
	public String getProcedureSignature() {
		return procedureSignature;
	}
	
	@Override
	public URI getUri() {
		// A new protocol object composes the URI string on each call from the current data source,
		// schema and signature values.
		return URI.createURI(new RDBSPProtocol().composeUriForProcedure(dsnName, schemaName, procedureSignature));
	}

	@Override
	public String getSimpleName() {
		// The whole signature serves as the simple name.
		return procedureSignature;
	}

}
