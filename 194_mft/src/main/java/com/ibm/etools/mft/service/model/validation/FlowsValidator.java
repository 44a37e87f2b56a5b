package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Flow;

import org.eclipse.emf.common.util.EList;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Flows}.
 */
public interface FlowsValidator {
	boolean validate();

	/**
	 * The whole EList of Flow comes in one call, not one Flow at a time.
	 */
	boolean validateFlows(EList<Flow> value);
}
