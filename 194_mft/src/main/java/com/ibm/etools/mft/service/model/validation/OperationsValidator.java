package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Operation;

import org.eclipse.emf.common.util.EList;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Operations}.
 */
public interface OperationsValidator {
	boolean validate();

	/**
	 * The whole EList of Operation comes in one call, not one Operation at a time.
	 */
	boolean validateOperations(EList<Operation> value);
}
