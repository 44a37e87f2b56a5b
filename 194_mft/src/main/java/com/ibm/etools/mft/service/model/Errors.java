package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Errors': the flows that handle a service's errors.
 *
 * @model
 */
public interface Errors extends EObject {

	Flows getFlows();

	void setFlows(Flows value);
}
