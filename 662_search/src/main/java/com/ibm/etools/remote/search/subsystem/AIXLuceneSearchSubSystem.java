package com.ibm.etools.remote.search.subsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/**
 * Find files using Lucene Remote (Java) Log Index Creation and Search
 * functions for use by universal log record consumers. This is the vanilla
 * Lucene Java implementation for remote AIX.
 */
public class AIXLuceneSearchSubSystem extends UniversalLuceneSearchSubSystem
{

	/**
	 * Binds the search to the connection's file subsystem of the AIX kind; everything else comes
	 * from the universal Lucene subsystem.
	 */
	public AIXLuceneSearchSubSystem(IHost host, IConnectorService connectorService)
	{
		super(host, connectorService);
	}

	/**
	 * @see com.ibm.etools.remote.search.subsystem.UniversalLuceneSearchSubSystem#getFileSubSystemID()
	 */
	protected String getFileSubSystemID()
	{
		// Identifier of the file subsystem configuration this search pairs with on AIX hosts.
		return "ibm.files.aix";
	}

}
