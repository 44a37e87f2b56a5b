// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): an
// API definition provider (one kind of REST API definition document), named by its id and its name.
package com.ibm.broker.rest;

public interface ApiProvider {

	/** The provider's id, stored as a REST node's definition type. */
	String getID();

	/** The provider's name, shown to the user. */
	String getName();
}
