package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event Point Data Query Type': identity, correlation, sequence, filter and unit of work of an event.
 *
 * @model
 */
public interface EventPointDataQueryType extends EObject {

	EventIdentityType1 getEventIdentity();

	void setEventIdentity(EventIdentityType1 value);

	EventCorrelationType getEventCorrelation();

	void setEventCorrelation(EventCorrelationType value);

	EventSequenceType getEventSequence();

	void setEventSequence(EventSequenceType value);

	QueryType getEventFilter();

	void setEventFilter(QueryType value);

	EventUOWType1 getEventUOW();

	void setEventUOW(EventUOWType1 value);
}
