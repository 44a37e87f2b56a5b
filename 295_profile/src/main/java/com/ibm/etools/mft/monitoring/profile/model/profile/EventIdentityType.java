package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Identity Type': the event name, as a literal or a query.
 *
 * @model
 */
public interface EventIdentityType extends QueryType {

	String getLiteral();

	void setLiteral(String value);
}
