package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Complex Content Type': a message subtree an event carries, chosen by its payload query.
 *
 * @model
 */
public interface ComplexContentType extends EObject {

	QueryType getPayloadQuery();

	void setPayloadQuery(QueryType value);

	String getName();

	void setName(String value);

	String getTargetNamespace();

	void setTargetNamespace(String value);
}
