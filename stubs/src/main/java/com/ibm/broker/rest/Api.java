// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): a
// loaded REST API definition, as the operations it declares.
package com.ibm.broker.rest;

import java.util.List;

public interface Api {

	List<Operation> getOperations();

	/** The operation of this name (operationId); ApiException when the definition has none. */
	default Operation getOperation(String name) throws ApiException {
		for (Operation operation : getOperations()) {
			if (operation.getName() != null && operation.getName().equals(name)) {
				return operation;
			}
		}
		throw new ApiException("No operation " + name); //$NON-NLS-1$
	}
}
