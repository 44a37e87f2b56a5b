package com.ibm.etools.rmx;

/**
 * Makes the objects of the RDB-to-XML mapping (RMX) model.
 */
public interface RMXFactory {

	/** A new mapping helper with no join conditions. */
	RMXMappingHelper createRMXMappingHelper();
}
