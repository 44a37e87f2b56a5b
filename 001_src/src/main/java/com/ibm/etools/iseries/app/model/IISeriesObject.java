package com.ibm.etools.iseries.app.model;

/**
 * An IBM i object of the binary model (program, service program), located by its
 * "PROFILE.CONNECTION/LIBRARY" location.
 */
public interface IISeriesObject {

	/** The object's library: the part of the location after its last '/', or null without a location. */
	String getLibrary();

	/** The connection the object was collected from: the part of the location before its first '/', or null. */
	String getHostName();

}
