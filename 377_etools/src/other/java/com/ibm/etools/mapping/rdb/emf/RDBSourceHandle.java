package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.emf.common.util.URI;

/**
 * 
 * Handle for a database data source within the scope of a map.
 */
public class RDBSourceHandle extends RDBHandle
{
	/**
	 * Constructor for RDBSourceHandle.
	 * @param dsnName
	 */
	public RDBSourceHandle(String dsnName)
	{
		super(dsnName);
	}

	/**
	 * The URI names the whole data source, with no schema or table part.
	 */
	public URI getUri()
	{
		RDBProtocol protocol = new RDBProtocol();
		String uriString = protocol.composeUriForDatabase(dsnName);

		return URI.createURI(uriString);
	}

	public String getSimpleName()
	{
		return dsnName;
	}

}
