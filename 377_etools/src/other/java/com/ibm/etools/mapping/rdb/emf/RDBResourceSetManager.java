/*
 * Hands out mappable resource sets for database data sources, keyed by a database URI built from
 * the data source name alone, so handles that differ only in schema, table or procedure share the
 * same key.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.emf.MappableResourceSetManager;
import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.core.resources.IProject;

/**
 * 
 * @see com.ibm.etools.mapping.emf.MappableResourceSetManager
 */
public class RDBResourceSetManager extends MappableResourceSetManager
{

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for RDBResourceSetManager.
	 * @param project
	 */
	public RDBResourceSetManager(IProject project)
	{
		super(project);
	}

	/**
	 * Factory hook that builds the RDB-specific set, whose converter resolves bare file names
	 * against its main resource; the key URI becomes the set's name.
	 */
	protected MappableResourceSet createResourceSet(String uri) {

		return new RDBMappableResourceSet(fProject, uri);
	}

	public MappableResourceSet getResourceSet(RDBHandle handle)
	{
		String dsnName = handle.getDsnName();
		
		RDBProtocol protocol = new RDBProtocol();
		String uri = protocol.composeUriForDatabase(dsnName);
		
		return getResourceSet(uri);
	}
	
	/**
	 * Uses the same key as getResourceSet(RDBHandle), for callers that hold only a data source
	 * name.
	 */
	public MappableResourceSet getResourceSetForDataSource(String dsnName)
	{
		RDBProtocol protocol = new RDBProtocol();
		String uri = protocol.composeUriForDatabase(dsnName);
		
		return getResourceSet(uri);
	}

}
