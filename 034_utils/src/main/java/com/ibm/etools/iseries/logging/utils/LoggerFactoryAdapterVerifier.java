package com.ibm.etools.iseries.logging.utils;

/**
 * Tells whether the logging system a factory adapter needs is present in this runtime.
 */
public interface LoggerFactoryAdapterVerifier {

	public boolean isFactoryInstantiable();
}
