package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Identity Type1': the identity (name) of an event.
 *
 * @model
 */
public interface EventIdentityType1 extends EObject {

	EventIdentityType getEventName();

	void setEventName(EventIdentityType value);
}
