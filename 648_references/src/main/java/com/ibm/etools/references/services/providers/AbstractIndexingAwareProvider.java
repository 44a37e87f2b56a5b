package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ReferenceManager;

/**
 *
 * <p>Abstraction of indexing aware provider (used to create proxy)</p>
 *
 * <p><b>Note:</b> This class should be used as a base class for providers that desire event notifications for indexer start and end</p>
 *
 */
public abstract class AbstractIndexingAwareProvider implements IProvider {

	/**
	 *
	 * Notifies the provider that the reindexing/reanalysis has started. Does nothing by default.
	 *
	 * @param manager
	 *
	 **/

	public void indexerStarted(ReferenceManager manager) {}
	
	/**
	 *
	 * Notifies the provider that the reindexing/reanalysis has ended. This is a lifc event which acts as a call back for contributed component
	 * to perform some cleansing, increment its state to a fully analyzed condition or to get some data from the reference manager that
	 * it was waiting to get for resolution (e.g. targetable names or other model-specific information).
	 *
	 * @param manager
	 *
	 **/

	public void indexerEnded(ReferenceManager manager) {} 
}
