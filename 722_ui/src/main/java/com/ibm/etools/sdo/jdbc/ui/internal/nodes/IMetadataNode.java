package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

/**
 * Node backed by SDO JDBC metadata, giving access to the shared metadata and query data.
 */
public interface IMetadataNode
{
	/**
	 * Gets the root of the content provider.
	 */
	public Metadata getMetadata();
	
	/**
	 * Get the query data instance.
	 */
	public IQueryData getQueryData();
}
