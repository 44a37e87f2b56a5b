package com.ibm.etools.mft.service.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Flows': a list of flows.
 *
 * @model
 */
public interface Flows extends EObject {

	/** The live list of 'flows'. */
	EList<Flow> getFlows();
}
