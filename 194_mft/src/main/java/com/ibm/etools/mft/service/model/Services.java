package com.ibm.etools.mft.service.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Services': the services of a project.
 *
 * @model
 */
public interface Services extends EObject {

	/** The live list of 'services'. */
	EList<Service> getServices();
}
