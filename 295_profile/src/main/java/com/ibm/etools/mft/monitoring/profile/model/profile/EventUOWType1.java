package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Event UOW Type1': the unit of work an event is emitted in.
 *
 * @model
 */
public interface EventUOWType1 extends EObject {

	EventUOWType getUnitOfWork();

	void setUnitOfWork(EventUOWType value);

	void unsetUnitOfWork();

	boolean isSetUnitOfWork();
}
