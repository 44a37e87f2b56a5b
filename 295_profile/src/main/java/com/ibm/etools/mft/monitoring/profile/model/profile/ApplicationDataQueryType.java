package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Application Data Query Type': the simple and complex content an event takes from the message.
 *
 * @model
 */
public interface ApplicationDataQueryType extends EObject {

	/** The live list of 'simpleContent'. */
	EList<SimpleContentType> getSimpleContent();

	/** The live list of 'complexContent'. */
	EList<ComplexContentType> getComplexContent();
}
