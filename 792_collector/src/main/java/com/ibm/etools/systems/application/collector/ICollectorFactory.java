/*
 * Supplies CollectorManager with fresh ICollector instances, one per factory per buildModel call.
 */
package com.ibm.etools.systems.application.collector;

public interface ICollectorFactory {

	public String copyright = "(c) Copyright Example Vendor 2006."; //$NON-NLS-1$

	/**
	 * Returns a <code>ICollector</code>.  
	 */
	 public ICollector createCollector();

}
