// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): a
// loaded REST API definition, as the operations it declares.
package com.ibm.broker.rest;

import java.util.List;

public interface Api {

	List<Operation> getOperations();
}
