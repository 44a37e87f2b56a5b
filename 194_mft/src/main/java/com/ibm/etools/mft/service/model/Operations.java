package com.ibm.etools.mft.service.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Operations': the operations of a service.
 *
 * @model
 */
public interface Operations extends EObject {

	/** The live list of 'operations'. */
	EList<Operation> getOperations();
}
