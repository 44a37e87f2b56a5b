// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): an
// API definition provider (one kind of REST API definition document), named by its id and its name.
package com.ibm.broker.rest;

public interface ApiProvider {

	/** The provider's id, stored as a REST node's definition type. */
	String getID();

	/** The provider's name, shown to the user. */
	String getName();

	/** Loads the API definition document at this location; a provider that reads none throws. */
	default Api load(java.net.URI location) throws ApiException {
		throw new ApiException(getName() + " cannot load " + location); //$NON-NLS-1$
	}
}
