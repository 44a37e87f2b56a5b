package com.ibm.etools.mft.service.model.validation;

import com.ibm.etools.mft.service.model.Service;

import org.eclipse.emf.common.util.EList;

/**
 * A constraint validator interface for {@link com.ibm.etools.mft.service.model.Services}.
 */
public interface ServicesValidator {
	boolean validate();

	/**
	 * The whole EList of Service comes in one call, not one Service at a time.
	 */
	boolean validateServices(EList<Service> value);
}
