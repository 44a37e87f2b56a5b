package com.ibm.etools.team.sclm.bwb.connection;

import org.eclipse.core.resources.IResource;

/**
 * Where an SCLM host is reached. Each connector (HTTP, RSE) has its own kind of location; its
 * string form (toString) is what projects store and createLocationFromString reads back.
 */
public interface ISCLMLocation {

	/** Stores this location in the persistent properties of a resource. */
	public void setProperties(IResource res);

	/** Removes this location from the persistent properties of a resource. */
	public void removeProperties(IResource res);

	/** The location stored in the properties of a resource, as a string; null if none. */
	public String getProperties(IResource res);
}
