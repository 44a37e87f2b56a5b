/*
 * Handle for a whole database named only by its data source name, which is also its simple name.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mft.rdb.protocol.RDBProtocol;

import org.eclipse.emf.common.util.URI;

public class RDBSourceHandle extends RDBHandle
{

	public RDBSourceHandle(String dsnName)
	{
		super(dsnName);
	}

	@Override
	public URI getUri()
	{
		return URI.createURI(new RDBProtocol().composeUriForDatabase(dsnName));
	}

	@Override
	public String getSimpleName()
	{
		return dsnName;
	}
}
