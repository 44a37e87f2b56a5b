package com.ibm.etools.iseries.application.collector.resource;

import com.ibm.etools.iseries.core.api.ISeriesConnection;

/**
 * Implemented by resources that can report the connection to use when resolving objects for them.
 */
public interface ISeriesConnectionProvider{
	
	/**
	 * @return The connection associated with this resource. Most collectors use a single connection so that this resource can be used on any
	 * collector.
	 */
	public ISeriesConnection getISeriesConnection();
}
